package fr.pcsoft.wdjava.core.application;

/** Screen measures that the project was designed for. */
public enum EWDInfoPlateforme
{
	HAUTEUR_BARRE_BAS, HAUTEUR_BARRE_SYSTEME, HAUTEUR_BARRE_TITRE, HAUTEUR_ECRAN, HAUTEUR_ACTION_BAR, DPI_ECRAN, LARGEUR_ECRAN
}
