package fr.pcsoft.wdjava.core.application;

/** Names of the runtime's own resources. */
public class AppConstants
{
	/** The raw resource holding the build's properties. */
	public static final String BUILD = "build_info";
}
