package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/** The execution context of events. */
public class WDContexte
{
	/**
	 * Static, so there is one current control for all threads and contexts.
	 */
	private static WDObjet moiMeme;

	/** The thread of this context was asked to stop. */
	private volatile boolean arretDemande;

	/**
	 * Whether the thread is in the state: STATE_ACTIVE while it runs, STATE_IDLE once it has ended;
	 * STATE_NONE asks it to stop (at its next runtime call, woken from a wait) and answers true.
	 */
	public boolean checkState(int etat, Thread thread)
	{
		if (etat == fr.pcsoft.wdjava.thread.WorkerThread.STATE_NONE)
		{
			// The flag is set before the interrupt, so a thread woken by the interrupt already
			// sees the request in verifierArret.
			arretDemande = true;
			thread.interrupt();
			return true;
		}
		// Any other state answers false.
		return etat == fr.pcsoft.wdjava.thread.WorkerThread.STATE_ACTIVE ? thread.isAlive() : etat == fr.pcsoft.wdjava.thread.WorkerThread.STATE_IDLE && !thread.isAlive();
	}

	/** Ends the running thread, as the runtime's threads end (ThreadDeath), when it was asked to stop. */
	public static void verifierArret()
	{
		fr.pcsoft.wdjava.thread.ManagedThread thread = fr.pcsoft.wdjava.thread.ThreadRegistry.findThread("");
		// Only threads of the registry can stop this way: the flag is read from the WDContexte
		// kept in that thread's context.
		if (thread != null && thread.getContext().get(WDContexte.class).arretDemande)
			throw new ThreadDeath();
	}

	/** The control whose event is running (MoiMême). */
	public static WDObjet getMoiMeme()
	{
		return moiMeme;
	}

	/** Makes champ the control of the running event and gives the previous one back. */
	public static WDObjet setMoiMeme(WDObjet champ)
	{
		// Returning the previous control lets a caller put it back when its event ends.
		WDObjet precedent = moiMeme;
		moiMeme = champ;
		return precedent;
	}
}
