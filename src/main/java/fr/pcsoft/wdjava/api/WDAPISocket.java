package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDBaseException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.socket.SocketManager;

/** Socket functions, over the SocketManager's named connections. */
public class WDAPISocket
{
	/** How long socketLit waits for a datagram when it is not told to wait (ms). */
	private static final int ATTENTE_LECTURE = 500;

	/** Creates a UDP socket bound to the port on every local address. */
	public static WDObjet socketCreeUDP(String nom, int port)
	{
		try
		{
			return new WDBooleen(SocketManager.create(nom, "0.0.0.0", port, false));
		}
		catch (WDBaseException | WDErreurManager.WDErreurFatale e)
		{
			WDErreurManager.signalError(e.toString());
			return new WDBooleen(false);
		}
	}

	/** Sends the data (as ANSI bytes) to host:port. */
	public static WDObjet socketEcrit(String nom, WDObjet donnees, String hote, int port)
	{
		try
		{
			// Data is sent as ISO-8859-1 bytes, so characters above U+00FF arrive as '?'.
			SocketManager.sendTo(nom, donnees.getBytes(), hote, port);
			return new WDBooleen(true);
		}
		catch (WDBaseException | WDErreurManager.WDErreurFatale e)
		{
			WDErreurManager.signalError(e.toString());
			return new WDBooleen(false);
		}
	}

	/** What arrived on the socket: waits for it, or only a short while; empty when nothing came. */
	public static WDObjet socketLit(String nom, boolean attendre)
	{
		// A stop request is checked before the read, which may block, so a thread that has been
		// asked to stop does not wait on the socket.
		WDContexte.verifierArret();
		try
		{
			byte[] donnees = SocketManager.read(nom, attendre, ATTENTE_LECTURE, 0);
			// A null read, meaning nothing arrived, gives an empty buffer, just as an error does.
			// Callers test the length.
			return new WDBuffer(donnees == null ? new byte[0] : donnees);
		}
		catch (WDBaseException | WDErreurManager.WDErreurFatale e)
		{
			WDErreurManager.signalError(e.toString());
			return new WDBuffer();
		}
	}
}
