package fr.pcsoft.wdjava.core.codec;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.regex.Pattern;

/** String helpers of the runtime (one class for what stood as StringHelper, StringUtil, TextUtil and ChaineHelper). */
public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/** Replaces each occurrence of target; an empty target replaces nothing. */
	public static String replace(String s, String target, String replacement)
	{
		// A null target also replaces nothing.
		return isEmpty(target) ? s : s.replace(target, replacement);
	}

	/** Puts the parameters in the pattern's %1, %2... */
	public static String format(String pattern, String[] params)
	{
		// Going from the highest index down keeps %1 from eating the start of %10, because %10 is
		// replaced first.
		for (int i = params.length; i > 0; i--)
			pattern = replace(pattern, "%" + i, params[i - 1]);
		return pattern;
	}

	/** A regular expression for a pattern with * and ? wildcards. */
	public static String wildcardToRegex(String wildcard, boolean whole)
	{
		StringBuilder regex = new StringBuilder(whole ? "^" : "");
		for (char c : wildcard.toCharArray())
			regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
		return regex.append(whole ? "$" : "").toString();
	}

	/** Replaces each occurrence of target, ignoring case when asked; an empty target replaces nothing. */
	public static String replace(String s, String target, String replacement, boolean ignoreCase)
	{
		if (!ignoreCase || isEmpty(target))
			return replace(s, target, replacement);
		// The target and the replacement are both quoted, so regex characters, $ and \ in them are
		// taken literally.
		return Pattern.compile(Pattern.quote(target), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(s).replaceAll(java.util.regex.Matcher.quoteReplacement(replacement));
	}

	/** Maps each character of from to the character of to at the same place; one with no counterpart is removed. */
	public static String replaceChars(String s, String from, String to)
	{
		StringBuilder result = new StringBuilder(s.length());
		for (char c : s.toCharArray())
		{
			// Only the first occurrence in from counts. replaceChars("abc", "bc", "X") gives "aX":
			// c has no counterpart, so it is dropped.
			int i = from.indexOf(c);
			if (i < 0)
				result.append(c);
			else if (i < to.length())
				result.append(to.charAt(i));
		}
		return result.toString();
	}

	/** The text without its accents (the letters' diacritical marks). */
	public static String normalize(String s)
	{
		// NFD splits é into e plus a combining mark, which \p{M} removes, so "élève" gives
		// "eleve".
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Compares two texts; with options (non zero) case and accents are ignored. */
	public static int compare(String a, String b, int options)
	{
		// Any non-zero options ignore both case and accents; zero compares UTF-16 code units.
		return options == 0 ? a.compareTo(b) : normalize(a).compareToIgnoreCase(normalize(b));
	}

	/** The Luhn check digit of the digits. */
	public static String computeCheckDigit(String digits)
	{
		int sum = 0;
		boolean twice = true;
		// The loop starts at the rightmost digit and doubles it, since the check digit goes to its
		// right. A non-digit is skipped but still flips the doubling.
		for (int i = digits.length() - 1; i >= 0; i--, twice = !twice)
		{
			int d = Character.digit(digits.charAt(i), 10);
			if (d < 0)
				continue;
			d = twice ? d * 2 : d;
			// A doubled digit over 9 counts as its digit sum: 8 doubled is 16, which counts as 7.
			sum += d > 9 ? d - 9 : d;
		}
		// "7992739871" sums to 67 and gives 3. The last % 10 turns a sum ending in 0 into 0 rather
		// than 10.
		return String.valueOf((10 - sum % 10) % 10);
	}

	/** The text with its first letter in upper case. */
	public static String capitalize(String s)
	{
		// A null or empty text is returned as it is.
		return isEmpty(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/** The text cut or completed with the padding to the length (an empty padding completes nothing). */
	public static String complete(String s, int length, String padding)
	{
		StringBuilder result = new StringBuilder(s.length() > length ? s.substring(0, length) : s);
		// Padding longer than one character can overshoot, so the result is cut: ("ab", 5, "xy")
		// gives "abxyx".
		while (!isEmpty(padding) && result.length() < length)
			result.append(padding);
		return result.length() > length ? result.substring(0, length) : result.toString();
	}

	/** The items of a comma-separated list. */
	public static String[] splitList(String list)
	{
		// A limit of -1 keeps trailing empty items: "a,,b," gives four items, and "" gives one
		// empty item.
		return list.split(",", -1);
	}

	/** The text with the regular expression's special characters escaped. */
	public static String escapeRegex(String s, boolean wildcards)
	{
		StringBuilder result = new StringBuilder();
		for (char c : s.toCharArray())
		{
			// With wildcards, * and ? are left bare; every other special character gets a
			// backslash.
			if ("\\^$.|?*+()[]{}".indexOf(c) >= 0 && !(wildcards && (c == '*' || c == '?')))
				result.append('\\');
			result.append(c);
		}
		return result.toString();
	}

	/** The number as text, with the decimals that it has. */
	public static String formatNumber(double value, int options)
	{
		// Up to ten decimals with no trailing zeros: 2.50 gives "2.5" and 3.0 gives "3". Rounding
		// is half-even, and the separator is the default locale's.
		return new DecimalFormat("0.##########").format(value);
	}
}
