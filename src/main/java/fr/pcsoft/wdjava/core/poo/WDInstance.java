package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A variable that holds an instance of a runtime class; properties go to that instance. */
public class WDInstance extends WDObjet
{
	private final WDObjet instance;

	public WDInstance(WDObjet instance)
	{
		this.instance = instance;
	}

	public WDObjet getValeur()
	{
		// This is the wrapped object itself, so changes made through it reach the instance.
		return instance;
	}

	public String getString()
	{
		// Text and properties go to the wrapped instance; a null instance makes both throw.
		return instance.getString();
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		instance.setProp(propriete, valeur);
	}
}
