package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.CoreUtils;

/**
 * The time that DateTimeMaskEditor edits: its parts as 2-digit text (milliseconds on 3), and its
 * AM/PM marker (the mask's own holder, apart from the runtime's core.types.WDHeure).
 */
public class WDHeure
{
	private int hours, minutes, seconds, milliseconds;
	/**
	 * Empty by default, and getString never includes it.
	 */
	private String amPm = "";

	/**
	 * Midnight: every part is 0.
	 */
	public WDHeure()
	{
	}

	/** A time written HHMMSS. */
	public WDHeure(String hhmmss)
	{
		// Needs at least 6 characters; milliseconds and the AM/PM marker keep their defaults.
		hours = Integer.parseInt(hhmmss.substring(0, 2));
		minutes = Integer.parseInt(hhmmss.substring(2, 4));
		seconds = Integer.parseInt(hhmmss.substring(4, 6));
	}


	public String getHours()
	{
		return CoreUtils.zeroPad(hours, 2);
	}

	public String getMinutes()
	{
		return CoreUtils.zeroPad(minutes, 2);
	}

	public String getSeconds()
	{
		return CoreUtils.zeroPad(seconds, 2);
	}

	public String getMilliseconds()
	{
		return CoreUtils.zeroPad(milliseconds, 3);
	}

	public String getAmPm()
	{
		return amPm;
	}

	public void setHours(int hours)
	{
		this.hours = hours;
	}

	public void setMinutes(int minutes)
	{
		this.minutes = minutes;
	}

	public void setSeconds(int seconds)
	{
		this.seconds = seconds;
	}

	public void setMilliseconds(int milliseconds)
	{
		this.milliseconds = milliseconds;
	}

	public void setAmPm(String amPm)
	{
		this.amPm = amPm;
	}

	/** HHMMSSmmm. */
	public String getString()
	{
		// Nine characters. The string constructor reads back only the first 6, so the milliseconds
		// are lost on a round trip.
		return getHours() + getMinutes() + getSeconds() + getMilliseconds();
	}
}
