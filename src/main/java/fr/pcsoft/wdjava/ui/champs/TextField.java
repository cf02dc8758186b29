package fr.pcsoft.wdjava.ui.champs;

/** A control with a text value. */
public interface TextField
{
	String getString();
}
