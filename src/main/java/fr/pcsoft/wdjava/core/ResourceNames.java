package fr.pcsoft.wdjava.core;

/** Names of Android resources. */
public class ResourceNames
{
	/** The resource name for a file name: lower case, other characters than letters and digits as '_'. */
	public static String toResourceName(String name)
	{
		return name.toLowerCase().replaceAll("[^a-z0-9_]", "_");
	}
}
