package fr.pcsoft.wdjava.core.types;

/** An 8-byte integer. */
public class WDEntier8 extends WDEntier
{
	/**
	 * Holds the same long as WDEntier; only the type differs.
	 */
	public WDEntier8(long valeur)
	{
		super(valeur);
	}
}
