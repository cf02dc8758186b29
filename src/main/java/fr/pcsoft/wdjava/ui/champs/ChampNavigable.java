package fr.pcsoft.wdjava.ui.champs;

/** A control that the focus can go to. */
public interface ChampNavigable
{
	/**
	 * WDFenetre picks these among its visible controls for next and previous navigation.
	 */
	void prendreFocus();
}
