/*
 * Holds a signed duration in milliseconds and splits its absolute value into days, hours, minutes,
 * seconds and sub-second parts; isNegative reports the sign, and getString gives the raw signed
 * count.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A duration, in milliseconds; its parts are those of its absolute value. */
public class WDDuree extends WDObjet
{
	private final long duree;

	public WDDuree(long millisecondes)
	{
		duree = millisecondes;
	}

	public long getDuree()
	{
		return duree;
	}

	public boolean isNegative()
	{
		return duree < 0;
	}

	public int getDays()
	{
		// Example: -90061001 ms gives 1 day, 1 hour, 1 minute, 1 second and 1 ms, and isNegative
		// is true.
		return (int) (Math.abs(duree) / 86400000L);
	}

	public int getHours()
	{
		return (int) (Math.abs(duree) / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (Math.abs(duree) / 60000L % 60);
	}

	public int getSeconds()
	{
		return (int) (Math.abs(duree) / 1000L % 60);
	}

	public int getMilliseconds()
	{
		return (int) (Math.abs(duree) % 1000);
	}

	public int getHundredths()
	{
		return getMilliseconds() / 10;
	}

	public int getTenths()
	{
		return getMilliseconds() / 100;
	}

	public String getString()
	{
		return Long.toString(duree);
	}
}
