package fr.pcsoft.wdjava.ui.champs;

/** A control that holds other controls. */
public interface SuperChamp extends Champ
{
	String getNom();
}
