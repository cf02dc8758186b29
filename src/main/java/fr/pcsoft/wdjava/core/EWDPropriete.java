package fr.pcsoft.wdjava.core;

/** Properties that the generated code sets on objects with setProp. */
public enum EWDPropriete
{
	/**
	 * The base WDObjet.setProp rejects every one of these properties; a type has to override it to
	 * accept them.
	 */
	PROP_TITRE, PROP_MESSAGE, PROP_ICONE, PROP_SON, PROP_VIBRATION, PROP_JOUR
}
