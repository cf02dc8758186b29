/*
 * Supplies localized message text from ResourceBundles whose base names join a decoded prefix, the
 * current locale's lowercase language code and a decoded suffix chosen per getter. The static
 * block fixes the locale once from an application property, logging and using a decoded default
 * when the property is absent. Each getter loads its bundle on first use into a static field that
 * several getters share. Some getters run the text through MessageFormat with zero to four
 * arguments, and others return it raw. A missing bundle or key yields an empty string.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.AppConstants;
import fr.pcsoft.wdjava.core.application.AppResources;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageBundle {
	// XOR-encoded string constants, decoded at class initialization
	private static final String[] bundleNameParts = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
	};

	// Bundle resources for different message categories
	private static ResourceBundle argumentBundle;
	/**
	 * Five methods share this bundle: formatMessageWithThreeArgs, formatMessageWithFourArgs,
	 * getBundleMessage, formatBundleMessage and formatBundleMessageWithTwoArgs. Whichever runs
	 * first loads it, so their keys must all live in this one bundle.
	 */
	private static ResourceBundle extendedArgumentBundle;
	private static ResourceBundle secondaryPlainBundle;
	/**
	 * Read only by getPlainMessage, whose text skips MessageFormat, so quotes and braces come back
	 * exactly as stored.
	 */
	private static ResourceBundle plainBundle;
	private static ResourceBundle primaryPlainBundle;
	private static ResourceBundle formattedBundle;

	// Default locale containing the language used to retrieve resources
	private static Locale locale;

	/**
	 * Runs once when the class loads, and every bundle name is built from the locale set here, so
	 * a later change to the property has no effect.
	 */
	static
	{
		locale = new Locale(decodeString(toXorChars("")));
		// Language used for resource bundles retrieval.
		String language = AppResources.getProperty(AppConstants.BUILD, decodeString(toXorChars("")));
		// Locale's constructor throws NullPointerException for a null language, so an absent
		// property is logged and replaced before the locale is built.
		if (language == null) {
			DebugLog.log(decodeString(toXorChars("")));
			language = decodeString(toXorChars(""));
		}
		locale = new Locale(language);
	}

	/**
	 * Reads the key from formattedBundle and formats it with no arguments, so a doubled quote ''
	 * becomes one quote and a placeholder such as {0} is written out as {0}.
	 */
	public static String getFormattedMessage(String messageKey) {
		String message = "";
		try {
			if (formattedBundle == null) {
				// If loading throws, the field stays null and the next call tries the load again.
				formattedBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[0], locale);
			}
			// Only MissingResourceException is caught, so a null key or a malformed pattern still
			// throws.
			message = MessageFormat.format(formattedBundle.getString(messageKey), (Object[]) null);
		} catch (MissingResourceException e) {
		}
		return message;
	}

	/**
	 * For example, a stored pattern "File {0} not found" with arg0 "a.txt" gives "File a.txt not
	 * found", and a null arg0 is written as the text null.
	 */
	public static String formatMessageWithArg(String messageKey, String arg0) {
		Object[] messageArgs = {arg0};
		String result = "";
		try {
			if (argumentBundle == null) {
				argumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}
			result = MessageFormat.format(argumentBundle.getString(messageKey), messageArgs);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Shares argumentBundle with formatMessageWithArg and getFormattedLocaleMessage; arg1 fills
	 * {1}, and any placeholder beyond {1} stays literal.
	 */
	public static String formatMessageWithTwoArgs(String messageKey, String arg0, String arg1) {
		Object[] messageArgs = {arg0, arg1};
		String result = "";
		try {
			if (argumentBundle == null) {
				argumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}
			result = MessageFormat.format(argumentBundle.getString(messageKey), messageArgs);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Reads extendedArgumentBundle, not argumentBundle, so the same key can give different text
	 * than in the one- and two-argument formatters.
	 */
	public static String formatMessageWithThreeArgs(String messageKey, String arg0, String arg1, String arg2) {
		Object[] messageArgs = {arg0, arg1, arg2};
		String result = "";
		try {
			if (extendedArgumentBundle == null) {
				extendedArgumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[4], locale);
			}
			result = MessageFormat.format(extendedArgumentBundle.getString(messageKey), messageArgs);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Fills {0} to {3}, and a pattern that uses fewer placeholders just leaves the extra arguments
	 * out.
	 */
	public static String formatMessageWithFourArgs(String messageKey, String arg0, String arg1, String arg2, String arg3) {
		Object[] messageArgs = {arg0, arg1, arg2, arg3};
		String result = "";
		try {
			if (extendedArgumentBundle == null) {
				extendedArgumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[4], locale);
			}
			result = MessageFormat.format(extendedArgumentBundle.getString(messageKey), messageArgs);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Same as getFormattedMessage but reads extendedArgumentBundle.
	 */
	public static String getBundleMessage(String messageKey) {
		String message = "";
		try {
			if (extendedArgumentBundle == null) {
				extendedArgumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[4], locale);
			}
			message = MessageFormat.format(extendedArgumentBundle.getString(messageKey), (Object[]) null);
		} catch (MissingResourceException e) {
		}
		return message;
	}

	public static String formatBundleMessage(String messageKey, String arg0) {
		Object[] messageArgs = {arg0};
		String result = "";
		try {
			if (extendedArgumentBundle == null) {
				extendedArgumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[4], locale);
			}
			result = MessageFormat.format(extendedArgumentBundle.getString(messageKey), messageArgs);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String formatBundleMessageWithTwoArgs(String messageKey, String arg0, String arg1) {
		Object[] messageArgs = {arg0, arg1};
		String result = "";
		try {
			if (extendedArgumentBundle == null) {
				extendedArgumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[4], locale);
			}
			result = MessageFormat.format(extendedArgumentBundle.getString(messageKey), messageArgs);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Returns the stored text without MessageFormat, so '' stays as two quotes.
	 */
	public static String getPlainMessage(String messageKey) {
		String message = "";
		try {
			if (plainBundle == null) {
				plainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[6], locale);
			}
			message = plainBundle.getString(messageKey);
		} catch (MissingResourceException e) {
		}
		return message;
	}

	/**
	 * Formats with no arguments from argumentBundle, so a key meant for formatMessageWithArg comes
	 * back with its {0} still in place.
	 */
	public static String getFormattedLocaleMessage(String messageKey) {
		String message = "";
		try {
			if (argumentBundle == null) {
				argumentBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}
			message = MessageFormat.format(argumentBundle.getString(messageKey), (Object[]) null);
		} catch (MissingResourceException ex) {
		}
		return message;
	}

	/**
	 * Raw text from its own bundle, loaded once with the suffix at index 5.
	 */
	public static String getPlainMessageFromSecondaryBundle(String messageKey) {
		String message = "";
		try {
			if (secondaryPlainBundle == null) {
				secondaryPlainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[5], locale);
			}
			message = secondaryPlainBundle.getString(messageKey);
		} catch (MissingResourceException ex) {
		}
		return message;
	}

	/**
	 * Raw text from its own bundle, loaded once with the suffix at index 2.
	 */
	public static String getPlainMessageFromPrimaryBundle(String messageKey) {
		String message = "";
		try {
			if (primaryPlainBundle == null) {
				primaryPlainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[2], locale);
			}
			message = primaryPlainBundle.getString(messageKey);
		} catch (MissingResourceException ex) {
		}
		return message;
	}

    /**
     * Decode a XORed String.
     */
	private static String decodeString(char[] encodedChars) {
		// The XOR key cycles by position through the five switch values. For example, index 6 uses
		// 122 because 6 % 5 is 1. The array passed in is overwritten in place.
		int xk = 0;
		for (int i = 0, j = encodedChars.length; j > i; i++) {
			switch (i % 5) {
			case 0:
				xk = 90;
				break;

			case 1:
				xk = 122;
				break;

			case 2:
				xk = 71;
				break;

			case 3:
				xk = 62;
				break;

			default:
				xk = 40;
			}
			// Decrypt the character by Xoring
			encodedChars[i] = (char) ((int) encodedChars[i] ^ xk);
		}
		// intern makes equal decoded strings the same shared instance.
		return (new String(encodedChars)).intern();
	}

	/**
	 * Converts a String value into the char[] passed to decodeString.
	 * A string shorter than two characters gets its first character XORed with 0x28.
	 * @param str The string to convert.
	 * @return The char[] array.
	 */
	private static char[] toXorChars(String str) {
		char[] tmpData = str.toCharArray();
		// A single character is XORed with 0x28 here, and then with 90 again by decodeString at
		// index 0. Any other length is returned unchanged.
		if (tmpData.length == 1) {
			tmpData[0] ^= 0x28;
		}
		return tmpData;
	}

}
