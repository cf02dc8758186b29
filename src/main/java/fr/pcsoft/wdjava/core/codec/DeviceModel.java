package fr.pcsoft.wdjava.core.codec;

/** Devices that the runtime recognises by name. */
public enum DeviceModel
{
	/**
	 * The order of the constants fixes each one's ordinal value.
	 */
	ARCHOS_101_IT, KINDLE_FIRE, GALAXY_SII, COOLPIX_S800C
}
