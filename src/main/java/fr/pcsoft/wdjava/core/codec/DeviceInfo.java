/*
 * Static helpers that read device and platform facts for the rest of the runtime. They cover the
 * OS version name and API level, telephony and Android identifiers, the presence of named classes,
 * external storage state and size, device model checks, logging under the application's name, and
 * a Play services availability check. Each lookup string comes from the strings table, built once
 * at class load by decodeString, so an index here selects a key, a class name or a model name.
 * Most methods return an empty string, false or 0 instead of throwing when a service or directory
 * is not available.
 */
package fr.pcsoft.wdjava.core.codec;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.dialogue.PlayServicesDialog;

import java.io.File;

public class DeviceInfo {
	/**
	 * The methods below use fixed indexes into this table; inserting or reordering entries changes
	 * which key, class or model each method uses.
	 */
	private static final String[] strings = {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),

			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),

			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),

			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),

			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),

			decodeString(toXorChars("")),
			decodeString(toXorChars(""))};

	public static final String getCurrentVersionName() {
		return getVersionName(getSdkInt());
	}

	/**
	 * Codes are grouped by release family; for example, GINGERBREAD and GINGERBREAD_MR1 both give
	 * strings[12]. Any level not listed, including those after LOLLIPOP, falls to the default
	 * branch strings[5]. Placing default in the middle of the switch does not change that.
	 */
	public static final String getVersionName(final int api_level) {
		String osVersionName;
		switch (api_level) {
			case Build.VERSION_CODES.CUPCAKE:
				osVersionName = strings[11];
				break;
			case Build.VERSION_CODES.DONUT:
				osVersionName = strings[14];
				break;
			default:
				osVersionName = strings[5];
				break;
			case Build.VERSION_CODES.ECLAIR:
			case Build.VERSION_CODES.ECLAIR_0_1:
			case Build.VERSION_CODES.ECLAIR_MR1:
				osVersionName = strings[13];
				break;
			case Build.VERSION_CODES.FROYO:
				osVersionName = strings[10];
				break;
			case Build.VERSION_CODES.GINGERBREAD:
			case Build.VERSION_CODES.GINGERBREAD_MR1:
				osVersionName = strings[12];
				break;
			case Build.VERSION_CODES.HONEYCOMB:
			case Build.VERSION_CODES.HONEYCOMB_MR1:
			case Build.VERSION_CODES.HONEYCOMB_MR2:
				osVersionName = strings[8];
				break;
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
				osVersionName = strings[7];
				break;
			case Build.VERSION_CODES.JELLY_BEAN:
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
			case Build.VERSION_CODES.JELLY_BEAN_MR2:
				osVersionName = strings[6];
				break;
			case Build.VERSION_CODES.KITKAT:
			case Build.VERSION_CODES.KITKAT_WATCH:
				osVersionName = strings[9];
				break;
			case Build.VERSION_CODES.LOLLIPOP:
				osVersionName = strings[4];
		}
		return osVersionName;
	}

	public static final int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * The service name comes from strings[15]. Returns an empty string when no such service is
	 * available, and otherwise whatever getDeviceId returns, which can require a platform
	 * permission.
	 */
	public static final String getDeviceId() {
		final TelephonyManager tm = (TelephonyManager) WDAppManager.getContext().getSystemService(strings[15]);
		if (null != tm)
			return tm.getDeviceId();
		return "";
	}

	/**
	 * Reads the system setting named by strings[16]. A missing resolver and a null value both map
	 * to an empty string.
	 */
	public static final String getAndroidId() {
		final String result;
		final ContentResolver resolver = WDAppManager.getContentResolver();
		if (null != resolver) {
			final String value = Settings.System.getString(resolver, strings[16]);
			result = value == null ? "" : value;
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Only ClassNotFoundException is caught; other errors from loading or initializing the class
	 * propagate.
	 */
	public static final boolean hasPlatformClass() {
		boolean result = false;
		try {
			Class.forName(strings[17]);
			result = true;
		} catch (final ClassNotFoundException e) {
		}
		return result;
	}

	public static final boolean hasTestClass() {
		boolean result = false;
		try {
			Class.forName(strings[2]);
			result = true;
		} catch (final ClassNotFoundException e) {
		}
		return result;
	}

	/**
	 * Returns 1 when the external storage state equals strings[1], 2 when it equals strings[0],
	 * and 0 otherwise.
	 */
	public static final int getStorageState() {
		int result;
		final String state = Environment.getExternalStorageState();
		if (strings[1].equals(state)) {
			result = 1;
		} else if (strings[0].equals(state)) {
			result = 2;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * unit 4 asks for total capacity (all blocks); any other value asks for available space. The
	 * block count is widened to long before multiplying, so large volumes do not overflow int; for
	 * example, 2,000,000 blocks of 4096 bytes give 8,192,000,000. Returns 0 when the directory is
	 * null or does not exist.
	 */
	public static final long getStorageBytes(final int unit) {
		long result = 0;
		final File external = getExternalStorageDir();
		if ((null != external) && (external.exists())) {
			final StatFs stat = new StatFs(external.getPath());
			if (null != stat) {
				if (unit == 4) {
					result = (long) stat.getBlockCount() * stat.getBlockSize();
				} else {
					result = (long) stat.getAvailableBlocks() * stat.getBlockSize();
				}
			}
		}
		return result;
	}

	public static final File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}

	public static final String getOsRelease() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The enum ordinal is translated through DeviceModelMap to a case number, and any unmapped
	 * value falls to false. Case 1 compares the combined name from getDeviceName; cases 2 to 4
	 * compare Build.MODEL exactly.
	 */
	public static final boolean isDeviceType(final DeviceModel type) {
		boolean result;
		switch (DeviceModelMap.DEVICE_ORDINAL_MAP[type.ordinal()]) {
			case 1:
				result = getDeviceName().equals(strings[19]);
				break;
			case 2:
				result = Build.MODEL.equals(strings[18]);
				break;
			case 3:
				result = Build.MODEL.equals(strings[21]);
				break;
			case 4:
				result = Build.MODEL.equals(strings[20]);
				break;
			default:
				result = false;
		}
		return result;
	}

	/**
	 * Concatenates Build.BRAND, PRODUCT and DEVICE in that order; isDeviceType case 1 compares
	 * this exact result.
	 */
	public static final String getDeviceName() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(Build.BRAND).append("");
		buffer.append(Build.PRODUCT).append("");
		buffer.append(Build.DEVICE);
		return buffer.toString();
	}

	/**
	 * Null text is logged as empty, and the tag is the application name from WDProjet. Levels use
	 * android.util.Log constants; any other value writes a debug note from strings[3] and then
	 * logs at verbose.
	 */
	public static final void log(String text, final int level) {
		if (null == text) {
			text = "";
		}
		final String tag = WDProjet.getInstance().getNomApplication();
		switch (level) {
			case Log.ERROR:
				Log.e(tag, text);
				break;
			case Log.DEBUG:
				Log.d(tag, text);
				break;
			case Log.INFO:
				Log.i(tag, text);
				break;
			case Log.WARN:
				Log.w(tag, text);
				break;
			case Log.VERBOSE:
				Log.v(tag, text);
				break;
			default:
				DebugLog.log(strings[3]);
				// Unknown levels are logged as verbose
				Log.v(tag, text);
		}
	}

	/**
	 * The same in-place positional XOR as DateRuleRegistry uses, but with this class's own
	 * five-key cycle; these calls fill the table during static initialization.
	 */
	private static String decodeString(final char[] codesChar) {
		char currentCode;
		int intValueChar = 0;
		final int sizeIteration = codesChar.length;
		for (int index = 0; sizeIteration > index; index++) {
			currentCode = codesChar[index];
			switch (index % 5) {
				case 0:
					intValueChar = 0x1c;
					break;
				case 3:
					intValueChar = 0x20;
					break;
				case 1:
				case 4:
					intValueChar = 0x1a;
					break;
				case 2:
					intValueChar = 0x63;
					break;
			}
			codesChar[index] = (char) (currentCode ^ intValueChar);
		}
		return (new String(codesChar)).intern();
	}

	private static char[] toXorChars(final String chaineAQpart) {
		final char keyChar;
		keyChar = 0x1a;
		final char[] codesChar = chaineAQpart.toCharArray();
		final int longueur = codesChar.length;
		if (longueur == 1) {
			codesChar[0] = (char) (keyChar ^ codesChar[0]);
		}
		return codesChar;
	}

	/**
	 * Does nothing when Play services report SUCCESS. A user-recoverable status shows the error
	 * dialog, and if showErrorDialog returns false the application is terminated. Any other status
	 * is reported through WDErreurManager with the library's error text.
	 */
	public static final void checkPlayServices() {
		final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
		if (status != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				if (!PlayServicesDialog.getInstance().showErrorDialog(status, GooglePlayServicesUtil.getErrorString(status))) {
					WDProjet.getInstance().terminerApplication();
				}
			} else {
				WDErreurManager.signalErrors(new String[] {GooglePlayServicesUtil.getErrorString(status)});
			}
		}
	}
}
