/*
 * Holds a date and time as its YYYYMMDDHHMMSSmmm text and reads its fields from that text on
 * demand. part cuts a fixed slice of digits, and toLocalDateTime builds a local date-time from
 * those slices. Validity, the day of the year or week and millisecond comparisons all come from
 * toLocalDateTime.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** A date and time, written YYYYMMDDHHMMSSmmm; days of the week run from 1 (Monday) to 7. */
public class WDDateHeure extends WDObjet
{
	private String valeur = "";

	/** Now. */
	public WDDateHeure()
	{
		LocalDateTime now = LocalDateTime.now();
		// Milliseconds are the nanoseconds divided by 1000000; for example, 347000000 ns gives 347
		// as the last three digits.
		valeur = String.format("%04d%02d%02d%02d%02d%02d%03d", now.getYear(), now.getMonthValue(), now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond(), now.getNano() / 1000000);
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	public void setValeur(String valeur)
	{
		this.valeur = valeur;
	}

	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getString();
	}

	public String getString()
	{
		return valeur;
	}

	private int part(int from, int to)
	{
		// A slice past the end of a shorter text reads as 0, so an 8-digit date-only value gives 0
		// for the hour, minutes, seconds and milliseconds.
		return valeur.length() >= to ? Integer.parseInt(valeur.substring(from, to)) : 0;
	}

	private LocalDateTime toLocalDateTime()
	{
		return LocalDateTime.of(part(0, 4), part(4, 6), part(6, 8), part(8, 10), part(10, 12), part(12, 14), part(14, 17) * 1000000);
	}

	public boolean isValid()
	{
		try
		{
			// The text needs at least the 8 date digits. A month or day of 0, an impossible date
			// or text that is not digits throws, and each of these is caught as invalid.
			return valeur.length() >= 8 && toLocalDateTime() != null;
		}
		catch (DateTimeException | NumberFormatException e)
		{
			return false;
		}
	}

	public int getYear()
	{
		return part(0, 4);
	}

	public int getMonth()
	{
		return part(4, 6);
	}

	public int getDay()
	{
		return part(6, 8);
	}

	public int getDayOfYear()
	{
		return toLocalDateTime().getDayOfYear();
	}

	public int getDayOfWeek()
	{
		return toLocalDateTime().getDayOfWeek().getValue();
	}

	public long getTimeInMillis()
	{
		return toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** Positive when this moment is after the other, negative before, 0 at the same. */
	public double compareWith(WDDateHeure autre)
	{
		// Compares epoch milliseconds in the device's default time zone, so both values must hold
		// valid dates.
		return Long.compare(getTimeInMillis(), autre.getTimeInMillis());
	}
}
