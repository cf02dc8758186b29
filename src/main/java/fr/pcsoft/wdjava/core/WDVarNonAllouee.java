package fr.pcsoft.wdjava.core;

/** The value of a global variable before the project's initialisation allocates it. */
public final class WDVarNonAllouee extends WDObjet
{
	/**
	 * A single instance is shared. It reads as empty text (0, false), and setting it throws.
	 */
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	public String getString()
	{
		return "";
	}
}
