package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.CoreUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The date that DateTimeMaskEditor edits: its parts as text, the year on 4 digits, the month and
 * the day on 2 (the mask's own holder, apart from the runtime's core.types.WDDate).
 */
public class WDDate
{
	private int year, month, day;

	/** Today. */
	public WDDate()
	{
		Calendar now = new GregorianCalendar();
		year = now.get(Calendar.YEAR);
		// Calendar counts months from 0; the +1 makes January 1.
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
	}

	/** A date written YYYYMMDD. */
	public WDDate(String yyyymmdd)
	{
		// Needs at least 8 characters; a shorter string or a non-number part throws.
		year = Integer.parseInt(yyyymmdd.substring(0, 4));
		month = Integer.parseInt(yyyymmdd.substring(4, 6));
		day = Integer.parseInt(yyyymmdd.substring(6, 8));
	}


	public String getYear()
	{
		return CoreUtils.zeroPad(year, 4);
	}

	public String getMonth()
	{
		return CoreUtils.zeroPad(month, 2);
	}

	public String getDay()
	{
		return CoreUtils.zeroPad(day, 2);
	}

	/**
	 * No range check; the parts are stored as given.
	 */
	public void setYear(int year)
	{
		this.year = year;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	/** The same date as a runtime date, which names its days and months. */
	private fr.pcsoft.wdjava.core.types.WDDate toWDDate()
	{
		// This goes through the YYYYMMDD text, so every name lookup builds a new runtime date.
		return new fr.pcsoft.wdjava.core.types.WDDate(getString());
	}

	public String getDayName()
	{
		return toWDDate().getDayName();
	}

	public String getDayNameShort()
	{
		return toWDDate().getDayAbbrev();
	}

	public String getMonthName()
	{
		return toWDDate().getMonthName();
	}

	public String getMonthNameShort()
	{
		return toWDDate().getMonthAbbrev();
	}

	/** YYYYMMDD. */
	public String getString()
	{
		// This is the form the string constructor reads back, as long as each part fits its width.
		return getYear() + getMonth() + getDay();
	}
}
