package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.WDObjet;

import java.text.DateFormatSymbols;
import java.time.DateTimeException;
import java.time.LocalDate;

/** A date, written YYYYMMDD; days of the week run from 1 (Monday) to 7. */
public class WDDate extends WDObjet
{
	/**
	 * The fields are not checked against each other: a 30th of February can be held, and isValid
	 * tells it.
	 */
	private int annee, mois, jour;

	/** Today. */
	public WDDate()
	{
		this(LocalDate.now());
	}

	/** A date written YYYYMMDD. */
	public WDDate(String valeur)
	{
		setValeur(new WDChaine(valeur));
	}

	private WDDate(LocalDate date)
	{
		annee = date.getYear();
		mois = date.getMonthValue();
		jour = date.getDayOfMonth();
	}

	private LocalDate toLocalDate()
	{
		return LocalDate.of(annee, mois, jour);
	}


	public String getString()
	{
		// Zero padding keeps the text in date order for opInf.
		return CoreUtils.zeroPad(annee, 4) + CoreUtils.zeroPad(mois, 2) + CoreUtils.zeroPad(jour, 2);
	}

	public void setValeur(WDObjet valeur)
	{
		String texte = valeur.getString();
		// Text shorter than 8 characters gives 0 for all three fields, which isValid rejects. Only
		// the first 8 characters count, so a date-time reads as its date. Non-digits throw
		// NumberFormatException.
		annee = texte.length() >= 8 ? Integer.parseInt(texte.substring(0, 4)) : 0;
		mois = texte.length() >= 8 ? Integer.parseInt(texte.substring(4, 6)) : 0;
		jour = texte.length() >= 8 ? Integer.parseInt(texte.substring(6, 8)) : 0;
	}

	/** The day number (days since 1970-01-01), so that two dates subtract to their difference in days. */
	public int getInt()
	{
		// An invalid date throws DateTimeException here.
		return (int) toLocalDate().toEpochDay();
	}

	public int getYear()
	{
		return annee;
	}

	public int getMonth()
	{
		return mois;
	}

	public int getDay()
	{
		return jour;
	}

	public int getDayOfWeek()
	{
		return toLocalDate().getDayOfWeek().getValue();
	}

	public boolean isValid()
	{
		try
		{
			toLocalDate();
			return true;
		}
		catch (DateTimeException e)
		{
			return false;
		}
	}

	public boolean isLeapYear()
	{
		return java.time.Year.isLeap(annee);
	}

	public boolean opInf(WDDate date)
	{
		// Comparing the text follows date order while years have four digits.
		return getString().compareTo(date.getString()) < 0;
	}

	/** Whether the date is a value of the runtime's own, that may change in place (never here: callers work on a copy). */
	public boolean isVariableInterne()
	{
		return false;
	}

	/** Makes the date ready to be read; it always is. */
	public void prepare(boolean lecture)
	{
	}

	public void setAnnee(int annee)
	{
		this.annee = annee;
	}

	public void setMois(int mois)
	{
		this.mois = mois;
	}

	public void setJour(int jour)
	{
		this.jour = jour;
	}

	/** Adds days (PROP_JOUR). */
	public void opIncProp(EWDPropriete propriete, WDEntier nombre)
	{
		// Going through LocalDate carries days into months and years: one day after a year's last
		// day is the next year's first day.
		LocalDate date = toLocalDate().plusDays(nombre.getLong());
		annee = date.getYear();
		mois = date.getMonthValue();
		jour = date.getDayOfMonth();
	}

	/** Takes days away (PROP_JOUR). */
	public void opDecProp(EWDPropriete propriete, WDEntier nombre)
	{
		// Taking days away is done as adding minus that many days.
		opIncProp(propriete, new WDEntier(-nombre.getLong()));
	}

	public String getYearString()
	{
		return CoreUtils.zeroPad(annee, 4);
	}

	public String getMonthString()
	{
		return CoreUtils.zeroPad(mois, 2);
	}

	public String getDayString()
	{
		return CoreUtils.zeroPad(jour, 2);
	}

	public String getDayName()
	{
		// getDayOfWeek runs from 1 (Monday) to 7, while the symbols run from 1 (Sunday), so % 7 +
		// 1 maps Monday to 2 and Sunday to 1.
		return DateFormatSymbols.getInstance().getWeekdays()[getDayOfWeek() % 7 + 1];
	}

	public String getDayAbbrev()
	{
		return DateFormatSymbols.getInstance().getShortWeekdays()[getDayOfWeek() % 7 + 1];
	}

	public String getMonthName()
	{
		// The month names are 0-based, hence mois - 1; a month of 0 throws
		// ArrayIndexOutOfBoundsException.
		return DateFormatSymbols.getInstance().getMonths()[mois - 1];
	}

	public String getMonthAbbrev()
	{
		return DateFormatSymbols.getInstance().getShortMonths()[mois - 1];
	}
}
