package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.notification.WDNotification;

/** Notification functions. */
public class WDAPINotification
{
	/** Posts the notification held by the variable. */
	public static void notifAjoute(WDObjet notification)
	{
		((WDNotification) notification.getValeur()).ajouter();
	}
}
