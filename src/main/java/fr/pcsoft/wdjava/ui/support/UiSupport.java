/*
 * Holds the screen density, read once into scale, while the dpi is read again on each call.
 */
package fr.pcsoft.wdjava.ui.support;

import android.content.res.Resources;

/** The screen's density. */
public class UiSupport
{
	/**
	 * This field is public and assignable, so changing it changes every later dpToPx result.
	 */
	public static float scale = Resources.getSystem().getDisplayMetrics().density;

	public static int getDensityDpi()
	{
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}
}
