package fr.pcsoft.wdjava.core;

/** Names of Android resources. */
public class ResourceNames
{
	/** The resource name for a file name: lower case, other characters than letters and digits as '_'. */
	public static String toResourceName(String name)
	{
		// For example, "Logo-2.PNG" gives "logo_2_png".
		return name.toLowerCase().replaceAll("[^a-z0-9_]", "_");
	}

	/** The 1-based index written in a member name such as "[3]" or "3", or -1. */
	public static int parseIndex(String name)
	{
		// Every digit in the name is joined, so "[3]" gives 3, "a1[3]" gives 13 and "x" gives -1.
		String chiffres = name.replaceAll("[^0-9]", "");
		return chiffres.isEmpty() ? -1 : Integer.parseInt(chiffres);
	}

	/** The name of a type code, as messages show it. */
	public static String getTypeName(int type)
	{
		return String.valueOf(type);
	}

	/** The name of an error code, as messages show it. */
	public static String getName(int code)
	{
		return String.valueOf(code);
	}
}
