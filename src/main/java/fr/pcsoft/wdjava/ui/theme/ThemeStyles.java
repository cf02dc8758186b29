/*
 * Holds the four Android Holo theme ids, dark and light, full-window and dialog, that ThemeManager
 * uses as defaults.
 */
package fr.pcsoft.wdjava.ui.theme;

public class ThemeStyles {

	public final static int HOLO = android.R.style.Theme_Holo;
	public final static int HOLO_LIGHT_DIALOG = android.R.style.Theme_Holo_Light_Dialog;

	public final static int HOLO_LIGHT = android.R.style.Theme_Holo_Light;
	public final static int HOLO_DIALOG = android.R.style.Theme_Holo_Dialog;
	

}
