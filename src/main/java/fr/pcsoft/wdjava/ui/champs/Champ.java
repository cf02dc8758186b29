package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UiObject;

/** A control, as the persistence of its value sees it. */
public interface Champ extends UiObject
{
	String getNomNoeudPersistance();

	int getTypeSupportPersistance();

	long getQUID();

	String getChecksum();

	/** The control that holds this one, or null. */
	SuperChamp getSuperChamp();
}
