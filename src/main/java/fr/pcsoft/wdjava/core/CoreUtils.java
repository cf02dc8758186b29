package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDuree;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Number, date and duration helpers of the runtime. */
public class CoreUtils
{
	/** The number on at least length digits, zeros in front (the sign goes first). */
	public static String zeroPad(int value, int length)
	{
		// The sign is not counted in the length: zeroPad(-5, 3) gives "-005".
		StringBuilder text = new StringBuilder(String.valueOf(Math.abs(value)));
		while (text.length() < length)
			text.insert(0, '0');
		return value < 0 ? "-" + text : text.toString();
	}

	/** The integer that the text starts with, 0 when it starts with none. */
	public static int toInt(String text)
	{
		// The cast truncates toward zero ("-3.9" gives -3) and clamps values outside the int
		// range.
		return (int) toDouble(text);
	}

	/** The number that the text starts with, 0 when it starts with none. */
	public static double toDouble(String text)
	{
		// Leading spaces, a sign, "12." and ".5" are accepted. There is no exponent, so "1e3"
		// reads as 1 and " 42abc" reads as 42.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)").matcher(text);
		return m.find() ? Double.parseDouble(m.group().trim()) : 0;
	}

	/** YYYYMMDD. */
	public static String toDateString(Date date)
	{
		// Locale.ROOT keeps the digits ASCII on every device. A new formatter is made on each call
		// because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date);
	}

	/** YYYYMMDDHHMMSSmmm. */
	public static String toDateTimeString(Date date)
	{
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(date);
	}

	/** The date in the device's short format. */
	public static String formatDate(Date date)
	{
		// The result follows the device's locale and time zone, so it is for display only and is
		// not meant to be parsed back.
		return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(date);
	}

	public static GregorianCalendar newCalendar()
	{
		return new GregorianCalendar();
	}

	/** A duration written as DateUtils writes it: sign, 7 digits of days, then HH MM SS and hundredths. */
	public static WDDuree toDuree(String text, String format)
	{
		// Text shorter than 16 characters gives a zero duration. Any first character other than
		// '-' counts as positive.
		if (text.length() < 16)
			return new WDDuree(0);
		// For example, "+000000102030405" is 1 day 02:03:04.05 = 93784 s, which is 9378405
		// hundredths × 10 = 93784050 ms.
		long millis = ((((Long.parseLong(text.substring(1, 8)) * 24 + Long.parseLong(text.substring(8, 10))) * 60
			+ Long.parseLong(text.substring(10, 12))) * 60 + Long.parseLong(text.substring(12, 14))) * 100 + Long.parseLong(text.substring(14, 16))) * 10;
		return new WDDuree(text.charAt(0) == '-' ? -millis : millis);
	}
}
