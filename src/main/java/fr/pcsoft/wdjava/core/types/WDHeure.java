/*
 * Holds a time of day as milliseconds since midnight, read from the system clock at construction.
 * It formats that time as an eight-digit HHMMSSCC string built from the zero-padded hour, minute,
 * second and hundredth parts.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalTime;

/** A time, written HHMMSSCC (CC: hundredths); as a number, the milliseconds since midnight. */
public class WDHeure extends WDObjet
{
	private int millisecondes;

	/** Now. */
	public WDHeure()
	{
		// Nanoseconds of the day divided by 1,000,000 give milliseconds, at most 86,399,999, which
		// fits an int.
		millisecondes = (int) (LocalTime.now().toNanoOfDay() / 1000000);
	}


	public int getInt()
	{
		return millisecondes;
	}

	public int getHour()
	{
		return millisecondes / 3600000;
	}

	public String getMinutesString()
	{
		return CoreUtils.zeroPad(millisecondes / 60000 % 60, 2);
	}

	public String getSecondsString()
	{
		return CoreUtils.zeroPad(millisecondes / 1000 % 60, 2);
	}

	public String getHundredthsString()
	{
		// Example: 45,678 ms gives 67 hundredths, since 45678 / 10 = 4567 and 4567 % 100 = 67.
		return CoreUtils.zeroPad(millisecondes / 10 % 100, 2);
	}

	public String getString()
	{
		return CoreUtils.zeroPad(getHour(), 2) + getMinutesString() + getSecondsString() + getHundredthsString();
	}
}
