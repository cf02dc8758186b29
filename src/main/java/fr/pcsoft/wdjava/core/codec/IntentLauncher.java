/*
 * Starts other Android activities for the app: opening a file or URI, sharing files or text
 * through a chooser, and opening an app's settings screen. Action names, extra keys, message keys
 * and MIME fallbacks come from FILE_SCHEME and the strings table, which the static block fills
 * through decode before any method runs. openUri and shareFiles report failure as
 * ErrorCodeException or WDFileException with a bundle message, while openAppSettings only logs.
 */
package fr.pcsoft.wdjava.core.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.ErrorCodeException;
import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.IntegerType;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentLauncher {

   /**
    * Scheme prefix used by openUri both as the default for input with no colon and as the prefix
    * to strip from a file URI.
    */
   private static final String FILE_SCHEME;
   private static final String[] strings;
   private static final int TYPE_NONE = 0;
   private static final int TYPE_SINGLE = 1;
   private static final int TYPE_MULTIPLE = 2;
   private static final int MODE_SINGLE = 1;
   private static final int MODE_MULTIPLE = 2;
   private static final int MODE_CHOOSER = 3;

   public static final void openUri(String uri) throws ErrorCodeException {
      Intent intent = new Intent();
      // Default action, which the non-file branch replaces for some schemes.
      intent.setAction(strings[4]);
      int colonIndex = uri.indexOf(':');
      // The scheme keeps its colon, so it compares directly with FILE_SCHEME; input with no colon
      // is treated as a file path.
      String scheme = colonIndex >= 0 ? uri.substring(0, colonIndex + 1) : FILE_SCHEME;
      if (scheme.equalsIgnoreCase(FILE_SCHEME)) {
         // Removes the prefix plus one more character, and only when something follows them.
         if (uri.startsWith(FILE_SCHEME) && uri.length() > FILE_SCHEME.length() + 1) {
            uri = uri.substring(FILE_SCHEME.length() + 1);
         }

         File file = FileUtils.getFile(uri);
         // A missing file fails before any dialog or activity is started.
         if (!file.exists()) {
            throw new ErrorCodeException(MessageBundle.getBundleMessage(strings[12]));
         }

         String mimeType = FileUtils.getMimeType(file);
         if (!mimeType.equals("")) {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
         }
         else {
            // Unknown type: let the user pick one, waiting for the dialog to be dismissed
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProvider.getCurrentActivity());
            builder.setCancelable(true);
            builder.setTitle(MessageBundle.getFormattedLocaleMessage(strings[10]));
            // A one-element array, so DismissMessageListener posts the same id that pumpMessages
            // is given.
            int[] messageIds = new int[]{LooperPump.nextMessageId()};
            // The four choices, together with the pending intent and the file, go to
            // FileTypeClickListener, which handles the user's pick.
            builder.setItems(new String[]{MessageBundle.getFormattedLocaleMessage(strings[2]), MessageBundle.getFormattedLocaleMessage(strings[0]),
                  MessageBundle.getFormattedLocaleMessage(strings[6]), MessageBundle.getFormattedLocaleMessage(strings[7])}, new FileTypeClickListener(intent, file));
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DismissMessageListener(messageIds));
            dialog.show();
            LooperPump.pumpMessages(0L, messageIds[0], LooperPump.FLAG_BLOCK_TOUCH | LooperPump.FLAG_BATCH_MESSAGES, null);
         }
      }
      else {
         Uri data = Uri.parse(uri);
         String dataScheme = data.getScheme();
         // Some schemes switch the action: strings[11] selects strings[3], strings[5] or
         // strings[9] select strings[8], and any other scheme keeps strings[4].
         if (dataScheme.equals(strings[11])) {
            intent.setAction(strings[3]);
         }
         else if (dataScheme.equals(strings[5]) || dataScheme.equals(strings[9])) {
            intent.setAction(strings[8]);
         }

         intent.setData(data);
      }

      try {
         // Both branches reach this start; an intent that no activity handles becomes an
         // ErrorCodeException.
         ActivityProvider.getCurrentActivity().startActivity(intent);
      }
      catch (ActivityNotFoundException e) {
         throw new ErrorCodeException(MessageBundle.getBundleMessage(strings[1]));
      }
   }

   public static final void shareFiles(WDObjet... objets) throws WDFileException {
      int start = 0;
      int count = objets.length;
      // Mode 2 shares text, mode 1 (the default) shares files, and any other mode goes to
      // WDErreurManager.raiseError.
      int mode = 1;

      // An optional leading integer selects the share mode
      if (objets.length > 1 && objets[0].checkType(IntegerType.class) != null) {
         mode = objets[0].getInt();
         --count;
         start = 1;
      }

      Intent intent = new Intent();
      if (mode == 2) {
         intent.setAction(strings[16]);
         intent.setType(strings[17]);
         String text;
         // Values are joined with strings[15] between them, so three values give v1, separator,
         // v2, separator, v3.
         if (count > 1) {
            StringBuilder builder = new StringBuilder();

            for (int i = start; i < objets.length; ++i) {
               if (i > start) {
                  builder.append(strings[15]);
               }

               builder.append(objets[i].getString());
            }

            text = builder.toString();
         }
         else {
            text = count > 0 ? objets[start].getString() : "";
         }

         intent.putExtra(strings[19], text);
      }
      else if (mode == 1) {
         // One file goes as a single Uri.fromFile extra; several files go as a list of
         // ResourceRegistry URIs.
         if (count == 1) {
            intent.setAction(strings[16]);
            File file = FileUtils.getFile(objets[start].getString());

            if (!file.exists()) {
               throw new WDFileException(MessageBundle.formatBundleMessage(strings[21], file.getPath()));
            }

            if (WDAppManager.isInternalFile(file)) {
               throw new WDFileException(MessageBundle.formatBundleMessage(strings[22], file.getPath()));
            }

            intent.setType(FileUtils.getMimeType(file));
            intent.putExtra(strings[24], Uri.fromFile(file));
         }
         else {
            intent.setAction(strings[20]);
            ArrayList uris = new ArrayList();
            String[] mimeTypes = new String[count];

            for (int i = start; i < objets.length; ++i) {
               File file = FileUtils.getFile(objets[i].getString());
               // Each file must exist and must not be internal to the app; the first file that
               // fails throws, and nothing is shared.
               if (!file.exists()) {
                  throw new WDFileException(MessageBundle.formatBundleMessage(strings[21], file.getPath()));
               }

               if (WDAppManager.isInternalFile(file)) {
                  throw new WDFileException(MessageBundle.formatBundleMessage(strings[22], file.getPath()));
               }

               uris.add(ResourceRegistry.getUri(file.getPath()));
               // The index follows uris, which grows by one per file, so mimeTypes stays aligned
               // with uris.
               mimeTypes[uris.size() - 1] = FileUtils.getMimeType(file);
            }

            // Find a type common to all files
            String mimeType = mimeTypes[0];
            // Prefix including the slash, for example "image/" from "image/png"; it is null when
            // there is no slash or the slash comes first.
            int slashIndex = mimeType.indexOf('/');
            String typePrefix = slashIndex > 0 ? mimeType.substring(0, slashIndex + 1) : null;

            for (int i = 1; i < count; ++i) {
               if (!mimeType.equals(mimeTypes[i])) {
                  if (typePrefix == null) {
                     mimeType = strings[25];
                     break;
                  }

                  if (!mimeTypes[i].startsWith(typePrefix)) {
                     mimeType = strings[25];
                     break;
                  }

                  mimeType = typePrefix + "*";
               }
            }

            intent.setType(mimeType);
            intent.putParcelableArrayListExtra(strings[24], uris);
         }
      }
      else {
         WDErreurManager.raiseError(new String[]{MessageBundle.getBundleMessage(strings[18])});
      }

      Activity activity = ActivityProvider.getCurrentActivity();
      // Checks that some activity can take the intent, so having no handler yields WDFileException
      // instead of starting the chooser.
      List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

      if (activities == null || activities.isEmpty()) {
         throw new WDFileException(MessageBundle.getBundleMessage(strings[23]));
      }

      String title = WDProjet.getInstance().getTitreSuivant();
      // A null title from WDProjet becomes an empty chooser title.
      activity.startActivity(Intent.createChooser(intent, title == null ? "" : title));
   }

   public static final void openAppSettings(String packageName) {
      Intent intent = new Intent(strings[4]);
      // Falls back to this app's own package.
      if (StringUtils.isEmpty(packageName)) {
         packageName = WDAppManager.getPackageInfo().packageName;
      }

      intent.setData(Uri.parse(strings[13] + packageName));
      // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
      // context, and the context here comes from WDAppManager.getContext().
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
         WDAppManager.getContext().startActivity(intent);
      }
      catch (ActivityNotFoundException e) {
         // Unlike openUri, a missing settings screen is only logged, not thrown.
         DebugLog.logError(strings[14], e);
      }

   }

   /**
    * XORs each char in place with a key picked by its index modulo 5 from a cycle of five values,
    * then interns the result so equal entries share one String instance.
    */
   private static String decode(char[] chars) {
      int length = chars.length;

      for (int i = 0; length > i; ++i) {
         char c = chars[i];
         byte key;
         switch (i % 5) {
            case 0:
               key = 81;
               break;
            case 1:
               key = 103;
               break;
            case 2:
               key = 26;
               break;
            case 3:
               key = 127;
               break;
            default:
               key = 67;
         }

         chars[i] = (char) (c ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCharBuffer(String value) {
      char[] chars = value.toCharArray();
      // Only a one-char input is XORed with 67 first; longer input is returned as its plain char
      // array.
      if (chars.length == 1) {
         chars[0] ^= 67;
      }

      return chars;
   }

   static {
      // Fills all 26 entries, which the methods index up to strings[25], and FILE_SCHEME.
      String[] table = new String[26];
      FILE_SCHEME = decode(toCharBuffer(""));
      table[0] = decode(toCharBuffer(""));
      table[1] = decode(toCharBuffer(""));
      table[2] = decode(toCharBuffer(""));
      table[3] = decode(toCharBuffer(""));
      table[4] = decode(toCharBuffer(""));
      table[5] = decode(toCharBuffer(""));
      table[6] = decode(toCharBuffer(""));
      table[7] = decode(toCharBuffer(""));
      table[8] = decode(toCharBuffer(""));
      table[9] = decode(toCharBuffer(""));
      table[10] = decode(toCharBuffer(""));
      table[11] = decode(toCharBuffer(""));
      table[12] = decode(toCharBuffer(""));
      table[13] = decode(toCharBuffer(""));
      table[14] = decode(toCharBuffer(""));
      table[15] = decode(toCharBuffer(""));
      table[16] = decode(toCharBuffer(""));
      table[17] = decode(toCharBuffer(""));
      table[18] = decode(toCharBuffer(""));
      table[19] = decode(toCharBuffer(""));
      table[20] = decode(toCharBuffer(""));
      table[21] = decode(toCharBuffer(""));
      table[22] = decode(toCharBuffer(""));
      table[23] = decode(toCharBuffer(""));
      table[24] = decode(toCharBuffer(""));
      table[25] = decode(toCharBuffer(""));
      // The table is assigned only after every entry is set.
      strings = table;
   }
}
