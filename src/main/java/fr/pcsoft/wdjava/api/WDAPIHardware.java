package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.device.VolumeControl;
import fr.pcsoft.wdjava.device.VolumeException;

/** Hardware functions: the volume of an audio stream, in percent of its maximum. */
public class WDAPIHardware
{
	public static WDObjet volumeRecupere(int flux)
	{
		try
		{
			return new WDEntier(VolumeControl.getVolume(flux, VolumeControl.VOLUME_PERCENT));
		}
		catch (VolumeException | RuntimeException e)
		{
			// On failure the error is reported and 0 is returned, which looks the same as a muted
			// stream.
			WDErreurManager.signalError(e.toString());
			return new WDEntier(0);
		}
	}

	/** Sets the volume; past 100 it is the maximum. */
	public static void volumeModifie(int volume, int flux)
	{
		try
		{
			VolumeControl.setVolume(volume, flux, 0);
		}
		catch (VolumeException | RuntimeException e)
		{
			// Errors are only reported; the caller gets no result to test.
			WDErreurManager.signalError(e.toString());
		}
	}
}
