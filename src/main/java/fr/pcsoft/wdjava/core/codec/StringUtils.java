package fr.pcsoft.wdjava.core.codec;

import java.util.regex.Pattern;

/** String helpers of the runtime. */
public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/** Replaces each occurrence of target; an empty target replaces nothing. */
	public static String replace(String s, String target, String replacement)
	{
		return isEmpty(target) ? s : s.replace(target, replacement);
	}

	/** Puts the parameters in the pattern's %1, %2... */
	public static String format(String pattern, String[] params)
	{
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
}
