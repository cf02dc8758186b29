package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A list of values written between brackets, such as the separators of extraitChaine. */
public class WDSerie extends WDObjet
{
	private final WDObjet[] elements;

	public WDSerie(WDObjet[] elements)
	{
		this.elements = elements;
	}

	public WDObjet[] getElements()
	{
		return elements;
	}

	public String getString()
	{
		StringBuilder texte = new StringBuilder();
		for (WDObjet element : elements)
			texte.append(texte.length() > 0 ? "," : "").append(element.getString());
		return texte.toString();
	}
}
