package fr.pcsoft.wdjava.device;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Cette exception est levée en cas de problème concernant le volume des
 * différents flux audio du device.
 */
public class VolumeException extends WDBaseException {

	public VolumeException(String p_sNomMessage) {
		super(p_sNomMessage);
	}

	public VolumeException(String p_sNomMessage, String p_sMessage) {
		super(p_sNomMessage, p_sMessage);
	}
}
