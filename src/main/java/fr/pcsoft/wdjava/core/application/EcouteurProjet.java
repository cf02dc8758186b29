package fr.pcsoft.wdjava.core.application;

/** Listens to the life of the project. */
public interface EcouteurProjet
{
	void onFermetureProjet();

	void onChangementTitre(String nouveauTitre);

	void onLowMemory();
}
