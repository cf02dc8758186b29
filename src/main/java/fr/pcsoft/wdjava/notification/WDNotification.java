/*
 * Gathers a notification's title, message, icon, sound and vibration through setProp, then ajouter
 * posts it through the Android NotificationManager. The channel id encodes the vibration flag and
 * the sound name, so each pair gets its own channel. The icon falls back to the application icon,
 * and each post takes a new id so that earlier notifications remain shown.
 */
package fr.pcsoft.wdjava.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;

/** A system notification: title, message, icon and sound (names of the project's resources), vibration. */
public class WDNotification extends WDObjet
{
	private static final String CANAL = "WDNotification";
	/**
	 * Shared by all instances and incremented before each post, so ids start at 1.
	 */
	private static int dernierId;

	private String titre = "", message = "", icone = "", son = "";
	private boolean vibration;

	public String getString()
	{
		return titre;
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				titre = valeur.getString();
				break;
			case PROP_MESSAGE:
				message = valeur.getString();
				break;
			case PROP_ICONE:
				icone = valeur.getString();
				break;
			case PROP_SON:
				son = valeur.getString();
				break;
			case PROP_VIBRATION:
				vibration = valeur.getBoolean();
				break;
		}
	}

	/** Posts the notification; its channel carries the sound and vibration. */
	public void ajouter()
	{
		Context contexte = WDAppManager.getContext();
		NotificationManager manager = (NotificationManager) contexte.getSystemService(Context.NOTIFICATION_SERVICE);
		// An empty sound name gives a null Uri, which the channel takes as no sound.
		Uri uriSon = son.isEmpty() ? null : ResourceRegistry.getUri(son);
		// Example: vibration on with sound "bip" gives the id WDNotification1bip;
		// createNotificationChannel on an existing id leaves that channel's sound and vibration
		// unchanged.
		NotificationChannel canal = new NotificationChannel(CANAL + (vibration ? "1" : "0") + son, titre, NotificationManager.IMPORTANCE_HIGH);
		canal.enableVibration(vibration);
		canal.setSound(uriSon, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
		manager.createNotificationChannel(canal);
		// The registry's id is used only when it is positive; otherwise the application's icon is
		// used.
		int idIcone = icone.isEmpty() ? -1 : ResourceRegistry.findRegisteredId(icone);
		Notification.Builder notification = new Notification.Builder(contexte, canal.getId())
			.setContentTitle(titre)
			.setContentText(message)
			.setSmallIcon(idIcone > 0 ? idIcone : WDProjet.getInstance().getIdIconeApplication())
			.setSound(uriSon);
		if (vibration)
			notification.setVibrate(new long[]{0, 500});
		manager.notify(++dernierId, notification.build());
	}
}
