package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalTime;

/** A WLanguage time, written HHMMSSCC (CC: hundredths); as a number, the milliseconds since midnight. */
public class WDHeure extends WDObjet
{
	private int millisecondes;

	/** Now. */
	public WDHeure()
	{
		millisecondes = (int) (LocalTime.now().toNanoOfDay() / 1000000);
	}

	private static String pad(int value)
	{
		return value < 10 ? "0" + value : String.valueOf(value);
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
		return pad(millisecondes / 60000 % 60);
	}

	public String getSecondsString()
	{
		return pad(millisecondes / 1000 % 60);
	}

	public String getHundredthsString()
	{
		return pad(millisecondes / 10 % 100);
	}

	public String getString()
	{
		return pad(getHour()) + getMinutesString() + getSecondsString() + getHundredthsString();
	}
}
