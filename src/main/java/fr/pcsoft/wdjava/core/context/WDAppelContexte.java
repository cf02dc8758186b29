package fr.pcsoft.wdjava.core.context;

import android.app.Activity;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

/** The context of the code being run: its object, its window, its event. */
public class WDAppelContexte
{
	/**
	 * One context serves the whole application, whatever thread asks for it.
	 */
	private static final WDAppelContexte contexte = new WDAppelContexte();

	public static WDAppelContexte getContexte()
	{
		return contexte;
	}

	/** The object whose event runs (MoiMême). */
	public WDObjet getObjetCourant()
	{
		// This reads WDContexte's static field, so every thread sees the same object.
		return WDContexte.getMoiMeme();
	}

	/** The window in front, or null. */
	public FenetreLayout getFenetreCourante()
	{
		Activity activite = ActivityProvider.getCurrentActivity();
		// An activity that is not a WDActivite has no window to give, so the result is null.
		return activite instanceof WDActivite ? ((WDActivite) activite).getFenetreAffichee() : null;
	}

	/** The last error's message. */
	public String getMessage()
	{
		return WDErreurManager.getErreurInfo();
	}

	/** The event being processed: the runtime does not tell events apart, so none. */
	public ContexteTraitement getContexteTraitement()
	{
		return null;
	}

	/** Whether the code runs in an event of that kind of the object: never, as events are not told apart. */
	public boolean isInContext(int type, UiObject objet)
	{
		return false;
	}
}
