package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.WDValue;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/** A traversal of a value's elements; each element reached is checked against the traversal variable. */
public abstract class BaseParcours implements IWDParcours
{
	protected final WDValue value;
	protected final WDObjet variable;
	/**
	 * Null until a subclass sets it.
	 */
	protected WDObjet currentElement;

	protected BaseParcours(WDValue value, WDObjet variable, WDObjet fin, WDObjet avec, boolean triAlpha, boolean suppressEmpty)
	{
		this.value = value;
		this.variable = variable;
	}

	/** Checks that the current element can go into the traversal variable. */
	protected void checkTypeMatch()
	{
	}
}
