package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/** The execution context of events. */
public class WDContexte
{
	private static WDObjet moiMeme;

	/** Whether the thread is in the state: STATE_ACTIVE while it runs, STATE_IDLE once it has ended. */
	public boolean checkState(int etat, Thread thread)
	{
		return etat == fr.pcsoft.wdjava.thread.WorkerThread.STATE_ACTIVE ? thread.isAlive() : etat == fr.pcsoft.wdjava.thread.WorkerThread.STATE_IDLE && !thread.isAlive();
	}

	/** The control whose event is running (MoiMême). */
	public static WDObjet getMoiMeme()
	{
		return moiMeme;
	}

	/** Makes champ the control of the running event and gives the previous one back. */
	public static WDObjet setMoiMeme(WDObjet champ)
	{
		WDObjet precedent = moiMeme;
		moiMeme = champ;
		return precedent;
	}
}
