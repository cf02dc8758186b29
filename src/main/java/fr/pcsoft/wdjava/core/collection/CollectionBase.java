package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/** Base of the values that hold elements. */
public abstract class CollectionBase extends WDObjet implements WDValue
{
	public String getString()
	{
		// A collection has no text of its own, so it reads as an empty string.
		return "";
	}
}
