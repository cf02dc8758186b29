package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/** The execution context of events. */
public class WDContexte
{
	private static WDObjet moiMeme;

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
