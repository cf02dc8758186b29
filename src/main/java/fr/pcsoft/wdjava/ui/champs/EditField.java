package fr.pcsoft.wdjava.ui.champs;

/** An edit control, as its input mask sees it. */
public interface EditField
{
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();

	void selectionnerTout();

	/** Changes the text without running the control's events. */
	void modifValeurInterne(String valeur);

	boolean isFinSaisieAutomatique();
}
