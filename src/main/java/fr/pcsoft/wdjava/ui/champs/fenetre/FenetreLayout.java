package fr.pcsoft.wdjava.ui.champs.fenetre;

/** What the runtime asks of a window's layout. */
public interface FenetreLayout
{
	String getNomGabarit();
}
