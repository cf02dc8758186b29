/*
 * Chooses and sets an Activity theme from a window's template name. Nothing is applied unless the
 * project is compatible with the Honeycomb version and the template is set and differs from the
 * standard one. Dark templates, or windows flagged dark, get dark styles; all others get light
 * ones. Maximised windows without an action bar first try a named style from the app's resources
 * and fall back to a Holo theme, while other windows get the matching Holo dialog theme.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;
import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class ThemeManager {
	public final static  String gabaritStandard = decode(toChars(""));
	

	
	public final static  String gabaritPrefix = decode(toChars(""));

	public final static  String gabaritDark = decode(toChars(""));
	public final static  String gabaritDarkAlt = decode(toChars(""));

	// style names (dark, light) and the resource type used to look them up
	private static final String[] styleResources = new String[]{
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};
	
	/**
	 * Case-insensitive match against either dark template name; the window's template name must
	 * not be null.
	 */
	private static final boolean isDarkGabarit(final FenetreLayout ui){
		final String nomGabarit=ui.getNomGabarit();
		return ((nomGabarit.equalsIgnoreCase(gabaritDarkAlt)) || (nomGabarit.equalsIgnoreCase(gabaritDark)));
	}

	/**
	 * A name with the template prefix is compatible, except that a dark template also needs
	 * Honeycomb compatibility; other names are not.
	 */
	public final static boolean isThemeCompatible(final String name,final  FenetreLayout ui){
		boolean compatible=false;
		if (name.startsWith(gabaritPrefix)){
			compatible=true;
 			if (isDarkGabarit(ui)){
 				compatible=(WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero()));
 			}
		}
		return compatible; 		
	}
	public final static void applyTheme(final Activity activite, final WDFenetre ui) {
		 if (WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
			final String nomGabarit=ui.getNomGabarit();
			if (!StringUtils.isEmpty(nomGabarit) && !nomGabarit.equalsIgnoreCase(gabaritStandard)) {
				int themeId=0;
				if (isDarkGabarit(ui) || ui.isThemeDark()){
					if (ui.isMaximisee()) {
						if (!ui.isAvecActionBar()) {
							Resources resources=activite.getResources();
							// getIdentifier returns 0 when no style of that name exists in the app
							// package, which triggers the Holo fallback below.
							themeId=resources.getIdentifier(styleResources[0], styleResources[2], activite.getPackageName());
						}
						if (themeId == 0)
							themeId= ThemeStyles.HOLO;
					}else
						themeId = ThemeStyles.HOLO_DIALOG;						
				}else {
					if (ui.isMaximisee()){
						if (!ui.isAvecActionBar()) {
							Resources resources=activite.getResources();
							themeId=resources.getIdentifier(styleResources[1], styleResources[2], activite.getPackageName());
						}			
						if (themeId == 0)
							themeId= ThemeStyles.HOLO_LIGHT;  
					}else
						themeId = ThemeStyles.HOLO_LIGHT_DIALOG;					
				}
				if (themeId > 0)
					activite.setTheme(themeId);
			}
		}
	}

	// Decodes the obfuscated string constants.
	private static String decode(final char[] chars) {
		// Each char is XORed in place with a value chosen by its index modulo 5; the result is
		// interned.
		for (int idx = 0; idx < chars.length; idx++) {
			final int key;
			switch (idx % 5) {
			case 0:
				key = 72;
				break;
			case 1:
				key = 46;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 29;
				break;
			default:
				key = 89;
				break;
			}
			chars[idx] = (char) (key ^ chars[idx]);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x59;
		}
		return chars;
	}
}
