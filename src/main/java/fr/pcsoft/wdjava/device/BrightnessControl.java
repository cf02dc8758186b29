package fr.pcsoft.wdjava.device;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.codec.DeviceInfo;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Gestion de la luminosité de l'écran.
 */
public class BrightnessControl {

	private static final String BRIGHTNESS_MODE_SETTING;
	private static final String[] SETTING_KEYS;

	private static final int BRIGHTNESS_MODE_MANUAL = 0;
	private static final int BRIGHTNESS_MODE_AUTOMATIC = 1;

	public static final int AUTO_BRIGHTNESS = -1;

	/**
	 * Retourne la luminosité actuelle de l'écran.<br/>
	 * Elle est exprimée par un pourcentage 0-100%.
	 * 
	 * @return La luminosité actuelle
	 */

	public static final int getBrightnessPercent() {
		int iPourcentage = -1;
		Context context = WDAppManager.getContext();
		if (context != null) {
			// Android retourne la valeur absolue. Il faut donc calculer celle
			// en pourcentage.
			try {
				int iLuminosite = Settings.System.getInt(context.getContentResolver(), SETTING_KEYS[1]);
				iPourcentage = (int) Math.round(((iLuminosite / 255.0D) * 100.0D));
			} catch (Settings.SettingNotFoundException e) {}
		}
		return iPourcentage;
	}

	/**
	 * Modifie la Luminosité de l'écran.
	 * 
	 * @param p_iLuminosite
	 *            Pourcentage 0-100% ou la constante #AUTO_BRIGHTNESS pour que
	 *            l'androïd gère la luminosité.
	 */
	public static final void setBrightnessPercent(int p_iLuminosite) {
		Context context = WDAppManager.getContext();
		if (context != null) {
			ContentResolver resolver = context.getContentResolver();
			WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getFenetreCourante();
			if (p_iLuminosite == AUTO_BRIGHTNESS) {
				if (DeviceInfo.getSdkInt() >= AndroidVersion.FROYO.getNumero()) {
					Settings.System.putInt(resolver, BRIGHTNESS_MODE_SETTING, BRIGHTNESS_MODE_AUTOMATIC);

					if (fenetre != null) {
						Window window = fenetre.getActivite().getWindow();
						WindowManager.LayoutParams layoutParams = window.getAttributes();
						layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
						window.setAttributes(layoutParams);
					}
				}
			} else {
				p_iLuminosite = (int) Math
						.round(Math.min(255.0D, Math.max(0.0D, p_iLuminosite * 2.55D)));

				if (DeviceInfo.getSdkInt() >= AndroidVersion.FROYO.getNumero())
					Settings.System.putInt(resolver, BRIGHTNESS_MODE_SETTING, BRIGHTNESS_MODE_MANUAL);

				Settings.System.putInt(resolver, SETTING_KEYS[1], p_iLuminosite);

				if (fenetre != null) {
					Window window = fenetre.getActivite().getWindow();
					WindowManager.LayoutParams layoutParams = window.getAttributes();
					layoutParams.screenBrightness = (p_iLuminosite / 255.0F);
					window.setAttributes(layoutParams);

					fenetre.ajouterEcouteurActivite(new ScreenBrightnessListener(fenetre));
				}
			}
		}
	}

	/**
	 * Active ou désactive la luminosité automatique de l'écran.
	 * 
	 * @param p_bAutomatique true pour la luminosité automatique
	 */
	public static final void setAutoBrightness(boolean p_bAutomatique) {
		if (p_bAutomatique != isAutoBrightness())
			setBrightnessPercent(p_bAutomatique ? AUTO_BRIGHTNESS: getBrightnessPercent());
	}
	public static final boolean isAutoBrightness() {
		boolean bAuto = false;
		if (DeviceInfo.getSdkInt() >= AndroidVersion.FROYO.getNumero()) {
			Context context = WDAppManager.getContext();
			if (context != null) {
				ContentResolver resolver = context.getContentResolver();
				try {
					bAuto = Settings.System.getInt(resolver, BRIGHTNESS_MODE_SETTING) == BRIGHTNESS_MODE_AUTOMATIC;
				} catch (Settings.SettingNotFoundException exception) {
					DebugLog.logException(SETTING_KEYS[0], exception);
				}

			}
		}
		return bAuto;
	}

   // Déchiffrement XOR des chaînes masquées
   private static String decode(char[] c) {
      for(int u = 0; c.length > u; ++u) {
         char i;
         switch(u % 5) {
         case 0:
            i = '<';
            break;
         case 1:
            i = 'e';
            break;
         case 2:
            i = '\u0007';
            break;
         case 3:
            i = 'i';
            break;
         default:
            i = 'i';
         }

         c[u] = (char)(c[u]^i);
      }

      return (new String(c)).intern();
   }

   private static char[] prepare(String k) {
      char[] c = k.toCharArray();
      if(c.length == 1) {
         c[0] = (char)(c[0]^105);
      }

      return c;
   }


   static {
      BRIGHTNESS_MODE_SETTING = decode(prepare(""));
      SETTING_KEYS = new String[]{decode(prepare("")), decode(prepare(""))};
   }
}
