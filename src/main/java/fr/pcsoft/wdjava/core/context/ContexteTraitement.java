package fr.pcsoft.wdjava.core.context;

/** An event being processed, of a kind (its type). */
public interface ContexteTraitement
{
	/**
	 * Kinds are plain integers, the same form that isInContext takes as its type.
	 */
	int getType();
}
