/*
 * Moves keyboard focus between navigable fields of the owner's window through one shared instance.
 * Each call checks the inherited enabled flag, resolves the window with getParentWindow, asks that
 * window for the next or previous field and gives it focus. The result is true only when a field
 * actually took focus. setOwner must be called first, otherwise every call returns false.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.champs.ChampNavigable;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

public class FocusNavigator extends FocusBase
{
	protected static FocusNavigator instance = null;

	/**
	 * Built on the first call; later calls return the same object, so the owner and the enabled
	 * flag are shared by every caller.
	 */
	public static final FocusNavigator getInstance()
	{
		if(instance==null)
		{	
			instance = new FocusNavigator();
		}
		return instance;
	}

	private FocusNavigator()
	{
		super();
	}
	
	public boolean focusNext()
	{
		if (!enabled)
			return false;
		
		FenetreLayout fenetre = getParentWindow();
		if(fenetre!=null)
		{
			ChampNavigable navi = fenetre.getChampNavigableSuivant();
			if(navi!=null)
			{
				navi.prendreFocus();
				return true;
			}
		}
		return false;
	}

	public boolean focusPrevious()
	{
		if (!enabled)
			return false;
		FenetreLayout fenetre = getParentWindow();
		if(fenetre!=null)
		{
			ChampNavigable fenetreActive = fenetre.getChampNavigablePrecedent();
			if(fenetreActive!=null)
			{
				fenetreActive.prendreFocus();
				return true;
			}
		}
		return false;
	}
}
