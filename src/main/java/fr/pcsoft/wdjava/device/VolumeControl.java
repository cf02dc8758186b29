/*
 * Reads and changes the volume of the device's audio streams, and picks which stream an activity's
 * hardware volume keys control. Stream codes go through toStreamType, which throws a
 * VolumeException for anything outside 0 to 5, except STREAM_DEFAULT where allowed. Valid codes
 * are then used directly as AudioManager stream types, and the AudioManager is fetched anew on
 * each call.
 */
package fr.pcsoft.wdjava.device;

import android.app.Activity;
import android.media.AudioManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

/**
 * Gestion la notion des différents volumes du device.
 */
public class VolumeControl {
   /**
    * Strings filled by the static initializer: index 0 names the system service fetched in
    * getAudioManager, index 1 is the message key used when that service is missing, and index 2 is
    * the message pattern for an unknown stream code.
    */
   private static final String[] LOOKUP_NAMES;

   /**
    * Mode de {@link #getVolume} : volume actuel.
    */
   public static final int VOLUME_CURRENT = 0;
   /**
    * Mode de {@link #getVolume} : volume actuel en pourcentage.
    */
   public static final int VOLUME_PERCENT = 1;
   /**
    * Vibreur Désactivé.
    */
   public static final int VIBRATE_OFF = 4;
   /**
    * Vibreur Activé si en mode Silencieux.
    */
   public static final int VIBRATE_ONLY_SILENT = 8;
   /**
    * Mode de {@link #getVolume} : volume maximum.
    */
   public static final int VOLUME_MAX = 2;
   /**
    * Vibreur Activé.
    */
   public static final int VIBRATE_ON = 2;
   /**
    * Diminue le volume.
    */
   public static final int VOLUME_DECREASE = -2;
   /**
    * Augmente le volume.
    */
   public static final int VOLUME_INCREASE = -1;
   /**
    * Indicateur d'interface utilisateur.
    */
   public static final int FLAG_SHOW_UI = 1;
   /**
    * Volume de la sonnerie.
    */
   public static final int STREAM_RING = 2;
   /**
    * Volume de la musique.
    * */
   public static final int STREAM_MUSIC = 3;
   /**
    * Volume de l'alarme.
    */
   public static final int STREAM_ALARM = 4;
   /**
    * Volume du flux système.
    */
   public static final int STREAM_SYSTEM = 1;
   /**
    * Volume de la notification.
    */
   public static final int STREAM_NOTIFICATION = 5;
   /**
    * Volume de l'appel.
    * <p>
    * Flux contrôlé lors d'un appel téléphonique.
    */
   public static final int STREAM_VOICE_CALL = 0;
   /**
    * Volume par défaut.
    * */
   public static final int STREAM_DEFAULT = -1;

   /**
    * Returns the maximum, a rounded percentage, or for any other mode the raw current volume;
    * STREAM_DEFAULT is refused here.
    */
   public static final int getVolume(int p_iType, int p_iModele) throws VolumeException {
      int iStream = toStreamType(p_iType, false);
      int iResultat;
      switch (p_iModele) {
         case VOLUME_MAX:
            iResultat = getAudioManager().getStreamMaxVolume(iStream);
            break;
         case VOLUME_PERCENT:
            double dMax = getAudioManager().getStreamMaxVolume(iStream);
            double dCurrent = getAudioManager().getStreamVolume(iStream);
            // Example: a maximum of 15 and a current level of 7 give 46.67, rounded to 47; a
            // maximum of 0 yields 0 instead of dividing by zero.
            iResultat = dMax > 0.0D? (int) Math.round(dCurrent / dMax * 100.0D) : 0;
            break;
         default:
            iResultat = getAudioManager().getStreamVolume(iStream);
      }

      return iResultat;
   }

   /**
    * p_iValeur is a percentage or VOLUME_INCREASE/VOLUME_DECREASE; p_iFlags combines FLAG_SHOW_UI
    * (1), VIBRATE_ON (2), VIBRATE_OFF (4) and VIBRATE_ONLY_SILENT (8); the return value is in
    * device steps.
    */
   public static final int setVolume(int p_iValeur, int p_iTypeFlux, int p_iFlags) throws VolumeException {
      int iStream = toStreamType(p_iTypeFlux, false);
      AudioManager am = getAudioManager();
      boolean showUi = (p_iFlags&FLAG_SHOW_UI) == FLAG_SHOW_UI;
      int uiFlags;
      // Codes 0 to 5 equal AudioManager's stream numbers, so these comparisons hold. Vibrate bits
      // matter only for the ring and notification streams; ON wins over ONLY_SILENT, which wins
      // over OFF, and with none set the vibrate setting is left unchanged.
      if (iStream == AudioManager.STREAM_RING) {
         if((p_iFlags&VIBRATE_ON) == VIBRATE_ON) {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
         } else if((p_iFlags&VIBRATE_ONLY_SILENT) == VIBRATE_ONLY_SILENT) {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
         } else if((p_iFlags&VIBRATE_OFF) == VIBRATE_OFF) {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
         }
      } else if (iStream == AudioManager.STREAM_NOTIFICATION) {
         if((p_iFlags&VIBRATE_ON) == VIBRATE_ON) {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
         } else if((p_iFlags&VIBRATE_ONLY_SILENT) == VIBRATE_ONLY_SILENT) {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
         } else if((p_iFlags&VIBRATE_OFF) == VIBRATE_OFF) {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
         }
      }
      if(showUi) {
         uiFlags = AudioManager.FLAG_SHOW_UI;
      }

      else {
         uiFlags = 0;
      }
      // -1 and -2 are tested before the percentage branch, so they never mean a percentage; other
      // negative values clamp to 0.
      if(p_iValeur == VOLUME_INCREASE) {
         am.adjustStreamVolume(iStream, AudioManager.ADJUST_RAISE, uiFlags);
      } else if(p_iValeur == VOLUME_DECREASE) {
         am.adjustStreamVolume(iStream, AudioManager.ADJUST_LOWER, uiFlags);
      } else {
         int maxVolume = am.getStreamMaxVolume(iStream);
         int currentVolume = am.getStreamVolume(iStream);
         // Example: 50% of a maximum of 15 is 7.5, rounded to 8; 150% clamps to 15.
         int targetVolume = Math.min(maxVolume, Math.max(0, Math.round(p_iValeur / 100.0F * maxVolume)));
         if(targetVolume != currentVolume) {
            if(targetVolume > currentVolume) {
               for(int i = currentVolume; i < targetVolume - 1; ++i) {
                  am.adjustStreamVolume(iStream, AudioManager.ADJUST_RAISE, 0);
               }

               am.adjustStreamVolume(iStream, AudioManager.ADJUST_RAISE, uiFlags);
            } else {
               // This mirrors the raise case: from 7 to 3, the loop runs for i = 7, 6 and 5, then
               // one more step.
               for(int i = currentVolume; i > targetVolume + 1; --i) {
                  am.adjustStreamVolume(iStream, AudioManager.ADJUST_LOWER, 0);
               }

               am.adjustStreamVolume(iStream, AudioManager.ADJUST_LOWER, uiFlags);
            }
         } else if(showUi) {
            // When the level already matches, ADJUST_SAME still shows the panel if it was
            // requested.
            am.adjustStreamVolume(iStream, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
         }
      }
      return am.getStreamVolume(iStream);
   }

   /**
    * Codes 0 to 5 are returned unchanged. STREAM_DEFAULT becomes Integer.MIN_VALUE, AudioManager's
    * default-stream value, only when p_bAutoriserDefault is true. Otherwise it falls through to
    * the exception like any unknown code, with the rejected value in the message.
    */
   private static final int toStreamType(int p_iControle, boolean p_bAutoriserDefault) throws VolumeException {
      switch (p_iControle) {
         case STREAM_DEFAULT:
            if (p_bAutoriserDefault) {
               return Integer.MIN_VALUE;
            }
            break;
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            return p_iControle;
         default:
            break;
      }
      throw new VolumeException(MessageBundle.formatBundleMessage(LOOKUP_NAMES[2], String.valueOf(p_iControle)));
   }

   /**
    * Integer.MIN_VALUE is reported back as STREAM_DEFAULT (-1), and a window without an activity
    * yields 0; p_fenetre must be a WDFenetre for the cast.
    */
   public static final int getControlStream(FenetreLayout p_fenetre) {
      Activity activite = ((WDFenetre) p_fenetre).getActivite();

      int iStream = activite != null? activite.getVolumeControlStream() : 0;
      return iStream == Integer.MIN_VALUE? -1 : iStream;
   }

   /**
    * A missing service becomes a VolumeException rather than a null reaching the callers.
    */
   private static final AudioManager getAudioManager() throws VolumeException {
      AudioManager am = (AudioManager) WDAppManager.getContext().getSystemService(LOOKUP_NAMES[0]);
      if (am == null) {
         throw new VolumeException(MessageBundle.getBundleMessage(LOOKUP_NAMES[1]));
      } else {
         return am;
      }
   }

   /**
    * The code is validated first, so an invalid stream throws even when the window has no
    * activity, while a valid one is then ignored.
    */
   public static final void setControlStream(FenetreLayout p_fenetre, int p_iFlux) throws VolumeException {
      final int fromStreamType = toStreamType(p_iFlux, true);
      final Activity activite = ((WDFenetre)p_fenetre).getActivite();
      if (activite != null) {
         activite.setVolumeControlStream(fromStreamType);
      }
   }

   // Déchiffrement XOR des chaînes masquées
   private static String decode(char[] c) {
      for(int u = 0; c.length > u; ++u) {
         char i;
         switch(u % 5) {
         case 0:
            i = '4';
            break;
         case 1:
            i = '.';
            break;
         case 2:
            i = 'k';
            break;
         case 3:
            i = '|';
            break;
         default:
            i = '?';
         }

         c[u] = (char)(c[u]^i);
      }

      return (new String(c)).intern();
   }

   private static char[] prepare(String k) {
      char[] c = k.toCharArray();
      if(c.length == 1) {
         c[0] = (char)(c[0]^63);
      }

      return c;
   }


   static {
      LOOKUP_NAMES = new String[]{decode(prepare("")), decode(prepare("")), decode(prepare(""))};
   }
}
