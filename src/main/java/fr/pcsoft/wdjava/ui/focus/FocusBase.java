/*
 * Holds the UI object that focus handling is attached to and an enabled flag, and finds that
 * object's window: the object itself when it is a window, otherwise its parent window.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

public abstract class FocusBase
{
	private UiObject	owner	= null;

	protected boolean enabled = true;

	public final UiObject getOwner()
	{
		return owner;
	}

	public final void setOwner(UiObject owner)
	{
		this.owner = owner;
	}

	public void setEnabled(boolean active)
	{
		this.enabled = active;
	}

	/**
	 * Returns null when no owner has been set; the casts expect the owner, or its parent window,
	 * to be a FenetreLayout.
	 */
	public FenetreLayout getParentWindow()
	{
		FenetreLayout fenetre = null;
		UiObject composant = getOwner();
		if(composant!=null)
		{
			if(composant.isFenetre())
			{
				fenetre = (FenetreLayout) composant;
			}
			else
			{
				fenetre = (FenetreLayout) composant.getFenetreMere();
			}
		}
		return fenetre;
	}

}
