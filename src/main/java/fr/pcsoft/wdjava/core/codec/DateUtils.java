package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils
{
	private static final String[] LOOKUP_STRINGS = {
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
			DateUtils.decodeString(prepareChars("")),
	};
	private static final int[] DAYS_IN_MONTH = {};

	public static final byte TYPE_CODE_SIX_ALT = 6;
	public static final byte TYPE_CODE_TWELVE = 12;
	public static final byte TYPE_CODE_NINE = 9;
	public static final byte TYPE_CODE_ELEVEN = 11;
	public static final byte TYPE_CODE_SEVEN = 7;
	public static final byte TYPE_CODE_SEVEN_ALT = 7;
	public static final byte TYPE_CODE_TEN = 10;
	public static final int TYPE_CODE_SEVEN_INT = 7;
	public static final byte TYPE_CODE_EIGHT = 8;
	public static final byte TYPE_CODE_SIX = 6;
	public static final byte TYPE_CODE_ONE = 1;
	public static final byte TYPE_CODE_ONE_ALT = 1;
	public static final byte TYPE_CODE_TWO = 2;
	public static final byte TYPE_CODE_TWO_ALT = 2;
	public static final byte TYPE_CODE_THREE = 3;
	public static final byte TYPE_CODE_THREE_ALT = 3;
	public static final byte TYPE_CODE_FOUR = 4;
	public static final byte TYPE_CODE_FOUR_ALT = 4;
	public static final byte TYPE_CODE_FIVE = 5;
	public static final byte TYPE_CODE_FIVE_ALT = 5;

	public static String defaultValue = null;
	public static String defaultText = null;

	/**
	 * Description de la méthode
	 *
	 * @param h1
	 * @param h2
	 * @return
	 */
	static public int heureDifference(WDHeure h1, WDHeure h2)
	{
		return h2.getValeur().getInt() - h1.getValeur().getInt();
	}

	/**
	 * Convertit une date en temps GMT/UTC en ms en tenant compte de toutes les spécifités du "timezone" par défaut de la
	 * VM.
	 *
	 * @param date
	 * @return
	 */
	static public final long toUtcMillis(long date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		return (date - (cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET)));
	}

	/**
	 * Convertit une date en temps GMT/UTC en ms en tenant compte de toutes les spécifités d'un "timezone" particulier.
	 *
	 * @param date
	 * @param tz
	 * @return
	 */
	static public final long toUtcMillisInZone(long date, TimeZone tz)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		Calendar tzCal = Calendar.getInstance(tz);
		tzCal.setTimeInMillis(date);
		int tzOffset = tzCal.get(Calendar.DST_OFFSET) + tzCal.get(Calendar.ZONE_OFFSET);
		int defaultOffset = cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET);
		return (date - (defaultOffset - tzOffset));
	}

	/**
	 * Description de la méthode
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	static public final WDDate newFirstOfMonth(int year, int month)
	{
		if (month < 1 || month > 12)
		{
			WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(LOOKUP_STRINGS[4])});
		}
		WDDate result = (WDDate) Allocator.allocate(24);
		result.setAnnee(year);
		result.setMois(month);
		result.setJour(1);
		return result;
	}

	/**
	 * Description de la méthode
	 *
	 * @param week_number
	 * @param year
	 * @param iso8601
	 * @return
	 */
	static public final WDDate weekStartDate(int week_number, int year, boolean iso8601)
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_YEAR, 1);

		int diff = 0;
		switch (cal.get(Calendar.DAY_OF_WEEK))
		{
			case Calendar.SUNDAY:
				diff = 1;
				break;
			case Calendar.MONDAY:
				diff = 0;
				break;
			case Calendar.TUESDAY:
				diff = iso8601 ? -1 : 6;
				break;
			case Calendar.WEDNESDAY:
				diff = iso8601 ? -2 : 5;
				break;
			case Calendar.THURSDAY:
				diff = iso8601 ? -3 : 4;
				break;
			case Calendar.FRIDAY:
				diff = 3;
				break;
			case Calendar.SATURDAY:
				diff = 2;
				break;
		}
		cal.add(Calendar.DAY_OF_YEAR, diff + (week_number - 1) * 7);

		return (WDDate) Allocator.allocateWithValue(24, CoreUtils.toDateString(cal.getTime()));

	}

	/**
	 * Description de la méthode
	 *
	 * @param d
	 * @return
	 */
	static public final WDDate setLastDayOfMonth(WDDate d)
	{
		if (!d.isVariableInterne())
		{
			d = (WDDate) d.getClone();
		}

		d.setJour(31);
		return d;
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String today()
	{
		return CoreUtils.formatDate(new Date());
	}

	/**
	 * Description de la méthode
	 *
	 * @param date1
	 * @param date2
	 * @return
	 */
	static public final String dateDifferenceString(WDDate date1, WDDate date2)
	{
		String result = "";
		if (!date1.isValid() || !date2.isValid())
		{
			return result;
		}
		if (date2.opInf(date1))
		{
			return result;
		}
		int an, mois, jour;
		an = date2.getYear() - date1.getYear();
		if (date2.getMonth() >= date1.getMonth())
		{
			mois = date2.getMonth() - date1.getMonth();
		}
		else
		{
			an--;
			mois = 12 - date1.getMonth() + date2.getMonth();
		}
		if (date2.getDay() >= date1.getDay())
		{
			jour = date2.getDay() - date1.getDay();
		}
		else
		{
			int imois = date2.getMonth() - 1;
			if (imois == 0)
			{
				imois = 12;
			}
			// Copie locale : l'ajustement des années bissextiles ne doit pas modifier la table partagée
			int[] jours = DAYS_IN_MONTH.clone();
			if (date2.isLeapYear())
			{
				jours[1] = 29;
			}
			imois--;
			jour = jours[imois] - date1.getDay() + date2.getDay();
			if (mois != 0)
			{
				mois--;
			}
			else
			{
				an--;
				mois = 11;
			}
		}
		if (an <= 9999 && mois < 12 && jour < 31)
		{
			result = new StringBuffer(8).append(CoreUtils.zeroPad(an, 4)).append(CoreUtils.zeroPad(mois, 2)).append(
					CoreUtils.zeroPad(jour, 2)).toString();
		}
		return result;
	}

	/**
	 * Description de la méthode
	 *
	 * @param date
	 * @param format
	 * @return
	 *
	 */
	static public final String formatDate(WDDate date, String format)
	{
		// Préparation
		date.prepare(true);

		StringBuffer buffer = new StringBuffer("");
		// Format particulier : on utilise le masque de date du projet
		if (format.equals(LOOKUP_STRINGS[7]))
		{
			format = WDProjet.getInstance().getFormatMasqueDate();
		}

		String normalizedFormat = format.toUpperCase();
		char tester[] = new char[4];
		char cTest;
		for (int i = 0, fLen = format.length(); i < fLen; )
		{
			switch (cTest = normalizedFormat.charAt(i))
			{
				case 'A':
				case 'Y':
					Arrays.fill(tester, cTest);

					if (normalizedFormat.indexOf(new String(tester, 0, 4), i) == i)
					{
						buffer.append(date.getYearString());
						i = i + 4;
					}
					else if (normalizedFormat.indexOf(new String(tester, 0, 2), i) == i)
					{
						buffer.append((date.getYearString()).substring(2, 4));
						i = i + 2;
					}
					else
					{
						buffer.append(format.charAt(i));
						++i;
					}
					break;
				case 'D':
				case 'J':
					Arrays.fill(tester, cTest);
					if (normalizedFormat.indexOf(new String(tester, 0, 4), i) == i)
					{
						buffer.append(date.getDayName());
						i = i + 4;
					}
					else if (normalizedFormat.indexOf(new String(tester, 0, 3), i) == i)
					{
						buffer.append(date.getDayAbbrev());
						i = i + 3;
					}
					else if (normalizedFormat.indexOf(new String(tester, 0, 2), i) == i)
					{
						buffer.append(date.getDayString());
						i = i + 2;
					}
					else if (format.indexOf(new String(tester, 0, 1), i) == i)
					{
						buffer.append(date.getDay());
						++i;
					}
					else
					{
						buffer.append(format.charAt(i));
						++i;
					}
					break;
				case 'M':
					if (normalizedFormat.indexOf(LOOKUP_STRINGS[8], i) == i)
					{
						buffer.append(date.getMonthName());
						i = i + 4;
					}
					else if (normalizedFormat.indexOf(LOOKUP_STRINGS[6], i) == i)
					{
						buffer.append(date.getMonthAbbrev());
						i = i + 3;
					}
					else if (normalizedFormat.indexOf(LOOKUP_STRINGS[5], i) == i)
					{
						buffer.append(date.getMonthString());
						i = i + 2;
					}
					else if (format.indexOf("", i) == i)
					{
						buffer.append(date.getMonth());
						++i;
					}
					else
					{
						buffer.append(format.charAt(i));
						++i;
					}
					break;
				default:
					buffer.append(format.charAt(i));
					++i;
					break;
			}
		}

		return (buffer.toString());
	}

	/**
	 * Permet d'obtenir la différence entre deux dates-heures sous la forme : signe, jours (7 chiffres), heures,
	 * minutes, secondes et centièmes (2 chiffres chacun).
	 *
	 * @param heure1 première date-heure.
	 * @param heure2 seconde date-heure.
	 * @return la différence au format +JJJJJJJHHMMSSCC.
	 */
	static public String dateTimeDifferenceString(WDDateHeure heure1, WDDateHeure heure2)
	{
		long lHeure1 = heure1.getTimeInMillis();
		long lHeure2 = heure2.getTimeInMillis();
		// On crée une durée temporaire
		// Elle serve à calculer facilement les composants de la durée résultante
		WDDuree duree = new WDDuree(lHeure2 - lHeure1);
		StringBuffer result = new StringBuffer(16);

		int signe = 1;
		if (duree.isNegative())
		{
			result.append('-');
			signe = -1;
		}
		else
		{
			result.append('+');
		}
		result.append(CoreUtils.zeroPad(duree.getDays() * signe, 7)).append(CoreUtils.zeroPad(duree.getHours() * signe, 2)).append(CoreUtils
				.zeroPad(duree.getMinutes() * signe, 2)).append(CoreUtils.zeroPad(duree.getSeconds() * signe, 2)).append(CoreUtils.zeroPad(duree
				.getHundredths() * signe, 2));
		return result.toString();
	}

	/**
	 * Description de la méthode
	 *
	 * @param duree
	 * @param format
	 *
	 * @return
	 */
	static public final String formatDuree(WDDuree duree, String format)
	{
		StringBuffer result = new StringBuffer("");
		int signe = 1;
		if (duree.isNegative())
		{
			signe = -1;
		}
		StringCharacterIterator sci = new StringCharacterIterator(format);
		char currentChar = sci.first();
		int indexCur = sci.getIndex();
		int indexFin = sci.getEndIndex();

		while (indexCur < indexFin)
		{
			switch (currentChar)
			{
				case 'J':
					result.append(String.valueOf(duree.getDays() * signe));
					currentChar = sci.next();
					break;
				case 'H':
					if (format.indexOf(LOOKUP_STRINGS[12], indexCur) == indexCur)
					{
						result.append(CoreUtils.zeroPad(duree.getHours() * signe, 2));
						indexCur += 2;
						sci.setIndex(indexCur);
						currentChar = sci.current();
					}
					else
					{
						result.append(currentChar);
						currentChar = sci.next();
					}
					break;
				case 'M':
					if (format.indexOf(LOOKUP_STRINGS[5], indexCur) == indexCur)
					{
						result.append(CoreUtils.zeroPad(duree.getMinutes() * signe, 2));
						indexCur += 2;
						sci.setIndex(indexCur);
						currentChar = sci.current();
					}
					else
					{
						result.append(currentChar);
						currentChar = sci.next();
					}
					break;
				case 'S':
					if (format.indexOf(LOOKUP_STRINGS[11], indexCur) == indexCur)
					{
						result.append(CoreUtils.zeroPad(duree.getSeconds() * signe, 2));
						indexCur += 2;
						sci.setIndex(indexCur);
						currentChar = sci.current();
					}
					else
					{
						result.append(currentChar);
						currentChar = sci.next();
					}
					break;
				case 'L':
					if (format.indexOf(LOOKUP_STRINGS[10], indexCur) == indexCur)
					{
						result.append(CoreUtils.zeroPad(duree.getMilliseconds() * signe, 3));
						indexCur += 3;
						sci.setIndex(indexCur);
						currentChar = sci.current();
					}
					else if (format.indexOf(LOOKUP_STRINGS[9], indexCur) == indexCur)
					{
						result.append(CoreUtils.zeroPad(duree.getHundredths() * signe, 2));
						indexCur += 2;
						sci.setIndex(indexCur);
						currentChar = sci.current();
					}
					else
					{
						result.append(String.valueOf(duree.getTenths() * signe));
						currentChar = sci.next();
					}
					break;
				case '+':
					if (signe < 0)
					{
						result.append('-');
					}

					currentChar = sci.next();
					break;
				default:
					result.append(currentChar);
					currentChar = sci.next();
			}
			indexCur = sci.getIndex();
		}

		return (result.toString());
	}

	/**
	 * Description de la méthode
	 *
	 * @param heure
	 * @param format
	 *
	 * @return
	 */
	static public final String formatHeure(WDHeure heure, String format)
	{
		String s = "";
		int cent = heure.getHundredthsString().length();
		int nbCentiemes = Math.min(cent, 2);

		if (format != null && !format.equals(""))
		{
			// Format particulier : on utilise le masque d'heure du projet
			if (format.equals(LOOKUP_STRINGS[7]))
			{
				format = WDProjet.getInstance().getFormatMasqueHeure();
			}

			int heure24 = heure.getHour();
			int heureAffichee = heure24;
			String MAndPM = LOOKUP_STRINGS[33];

			if (format.toUpperCase().indexOf(LOOKUP_STRINGS[32]) >= 0)
			{
				if (heure24 >= 12)
				{
					MAndPM = LOOKUP_STRINGS[34];
					heureAffichee = heure24 > 12 ? heure24 - 12 : heure24;
				}
				else
				{
					heureAffichee = heure24 == 0 ? 12 : heureAffichee;
				}
				format = StringUtils.replace(format, LOOKUP_STRINGS[32], MAndPM, true);
			}
			format = StringUtils.replace(format, LOOKUP_STRINGS[12], CoreUtils.zeroPad(heureAffichee, 2), true);
			format = StringUtils.replace(format, LOOKUP_STRINGS[5], heure.getMinutesString(), true);
			format = StringUtils.replace(format, LOOKUP_STRINGS[11], heure.getSecondsString(), true);
			format = StringUtils.replace(format, LOOKUP_STRINGS[35], heure.getHundredthsString().substring(0, nbCentiemes), true);
			s = format;
		}
		// on retourne une chaîne vide si aucun format n'est précisé
		return s;
	}

	/**
	 * Description de la méthode
	 *
	 * @param aSource             String
	 * @param aMotif              Motif qui sert à la recherche
	 * @param aExterieurEntrevues
	 *
	 * @return String La partie de aSource située à la position de la dernière occurrence de aExterieurEntrevues dans aMotif
	 */
	static public final String extractTrailingPart(String aSource, String aMotif, String aExterieurEntrevues)
	{
		int l = aMotif.lastIndexOf(aExterieurEntrevues);
		String str = "";

		if (l != -1)
		{
			int segmentSize = 0;
			if (l < aSource.length())
			{
				if (aExterieurEntrevues.length() + l < aSource.length())
				{
					segmentSize = (aExterieurEntrevues.length() + l);
					str = aSource.substring(l, segmentSize);
				}
				else
				{
					segmentSize = aSource.length();
					str = aSource.substring(l, segmentSize);
				}

			}
			if (aExterieurEntrevues.compareTo(LOOKUP_STRINGS[2]) == 0 || aExterieurEntrevues.compareTo(
					LOOKUP_STRINGS[3]) == 0)
			{
				int i = CoreUtils.toInt(str);
				if (i <= 50)
				{
					str = LOOKUP_STRINGS[0] + str;
				}
				else
				{
					str = LOOKUP_STRINGS[1] + str;
				}
			}
		}
		return str;
	}

	/**
	 * retourne vrai si le format de la date correspond à un masque valide de date.
	 *
	 * @param aMasqueDate
	 * @return
	 */
	static public final boolean isValidDateMask(String aMasqueDate)
	{
		return (aMasqueDate.lastIndexOf(LOOKUP_STRINGS[37]) != -1 || aMasqueDate.matches(
				LOOKUP_STRINGS[38]) || aMasqueDate.lastIndexOf(LOOKUP_STRINGS[41]) != -1
				|| aMasqueDate.matches(LOOKUP_STRINGS[39])) && aMasqueDate.indexOf(
				LOOKUP_STRINGS[5]) != -1 && (aMasqueDate.indexOf(LOOKUP_STRINGS[36]) != -1
				|| aMasqueDate.indexOf(LOOKUP_STRINGS[40]) != -1);
	}

	// Algorithme : calcul de la date de Pâques dans le calendrier grégorien

	/**
	 * Retourne la date de paques sous forme : aaaa,mm,jj pour l'année donnée ou null si aAnnee n'est pas comprise
	 * entre 1584 et 9999
	 *
	 * @param aAnnee
	 * @return
	 */
	public static short[] computeEaster(int aAnnee)
	{
		short[] res = null;
		if (aAnnee > 1583 && aAnnee <= 9999)
		{

			int a = (aAnnee % 19) + 1;
			int b = aAnnee / 100 + 1;
			int c = (3 * b) / 4 - 12;
			int e = ((b * 8) + 5) / 25 - 5;
			int f = (aAnnee * 5) / 4 - c - 10;
			int g = ((a * 11) + 20) + e - c;
			int h = g % 30;
			if ((h == 25 && a > 11) || h == 24)
			{
				h = h + 1;
			}
			int i = 44 - h;
			if (i < 21)
			{
				i = i + 30;
			}
			int j = i + 7;
			int k = (i + f) % 7;
			j = j - k;

			int mois;
			if (j > 31)
			{
				mois = 4;
				j = j - 31;
			}
			else
			{
				mois = 3;
			}
			res = new short[] {(short) aAnnee, (short) mois, (short) j};
		}
		return res;
	}

	/**
	 * Ajoute 1 au paramètre.
	 *
	 * @param i nombre à incrémenter.
	 * @return nombre + 1.
	 */
	public static final int increment(int i)
	{
		return (i + 1);
	}

	/**
	 * Soustrait 1 au paramètre.
	 *
	 * @param i nombre à décrémenter.
	 * @return nombre - 1.
	 */
	public static final int decrement(int i)
	{
		return (i - 1);
	}

	/**
	 * Retourne le nombre d'entier après deux date dans le "typage" de la date
	 *
	 * @param date1 première date
	 * @param date2 seconde date
	 * @return
	 */
	static public final int differenceInDays(WDDate date1, WDDate date2)
	{
		return (date2.getInt() - date1.getInt());
	}

	/**
	 * Convertit un temps GMT/UTC en ms en temps local en tenant compte de toutes les spécifités du "timezone" par
	 * défaut de la VM.
	 *
	 * @param date
	 * @return
	 */
	static public final long toLocalMillis(long date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		int defaultOffset = cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET);
		return (date + defaultOffset);
	}

	/**
	 * Décale un temps en ms de l'écart entre le "timezone" par défaut de la VM et un "timezone" particulier.
	 *
	 * @param date
	 * @param tz
	 * @return
	 */
	static public final long toLocalMillisInZone(long date, TimeZone tz)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		Calendar tzCal = Calendar.getInstance(tz);
		tzCal.setTimeInMillis(date);
		int tzOffset = tzCal.get(Calendar.DST_OFFSET) + tzCal.get(Calendar.ZONE_OFFSET);
		int defaultOffset = cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET);
		return (defaultOffset - tzOffset + date);
	}

	/**
	 * Description de la méthode
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	static public final WDDate newLastOfMonth(int year, int month)
	{
		if (month < 1 || month > 12)
		{
			WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(LOOKUP_STRINGS[4])});
		}
		WDDate result = (WDDate) Allocator.allocate(24);
		result.setAnnee(year);
		result.setMois(month);
		result.setJour(31);
		return result;
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String todayAsString()
	{
		return CoreUtils.toDateTimeString(new Date()).substring(0, 8);
	}

	/**
	 * Description de la méthode
	 *
	 * @param date
	 * @return
	 */
	static public final boolean isValidDateString(WDDate date)
	{
		// La taille des dates doit être de 8 puis on teste la chaine avec la méthode isValid()
		if ((date.getString().length() != 8))
		{
			return false;
		}
		return date.isValid();
	}

	/**
	 * Retourne l'année courante.
	 *
	 * @return
	 */
	static public final int currentYear()
	{
		return new WDDate().getYear();
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String nowAsString()
	{
		return CoreUtils.toDateString(new Date());
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final WDDate previousDay(WDDate d)
	{
		if (!d.isVariableInterne())
		{
			d = (WDDate) d.getClone();
		}
		final int j = d.getDayOfWeek();
		d.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(j - 1));
		return d;
	}

	static public String easterString(int anneePaques)
	{
		short[] res = computeEaster(anneePaques);
		return res == null?"":
				new StringBuffer(8).append(res[0]).append(CoreUtils.zeroPad(res[1], 2)).append(CoreUtils.zeroPad(res[2], 2)).toString();
	}

	/**
	 * Retourne le mois courant.
	 *
	 * @return
	 */
	static public final int currentMonth()
	{
		return new WDDate().getMonth();
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final WDDate firstDayOfMonth(WDDate d)
	{
		if (!d.isVariableInterne())
		{
			d = (WDDate) d.getClone();
		}
		d.setJour(1);
		return d;
	}

	/**
	 * Description de la méthode
	 *
	 * @param month
	 *
	 * @return
	 */
	static public final String monthName(int month)
	{
		String nomMois = WDProjet.getInstance().getMoisAnnee();
		String tabNomMois[] = null;
		if (nomMois != null)
		{
			tabNomMois = StringUtils.splitList(nomMois);

		}
		switch (month)
		{
			case 1:
				return (tabNomMois == null || tabNomMois.length < 1) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[18]) : tabNomMois[0];
			case 2:
				return (tabNomMois == null || tabNomMois.length < 2) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[17]) : tabNomMois[1];
			case 3:
				return (tabNomMois == null || tabNomMois.length < 3) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[19]) : tabNomMois[2];
			case 4:
				return (tabNomMois == null || tabNomMois.length < 4) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[14]) : tabNomMois[3];
			case 5:
				return (tabNomMois == null || tabNomMois.length < 5) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[15]) : tabNomMois[4];
			case 6:
				return (tabNomMois == null || tabNomMois.length < 6) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[21]) : tabNomMois[5];
			case 7:
				return (tabNomMois == null || tabNomMois.length < 7) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[22]) : tabNomMois[6];
			case 8:
				return (tabNomMois == null || tabNomMois.length < 8) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[16]) : tabNomMois[7];
			case 9:
				return (tabNomMois == null || tabNomMois.length < 9) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[24]) : tabNomMois[8];
			case 10:
				return (tabNomMois == null || tabNomMois.length < 10) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[20]) : tabNomMois[9];
			case 11:
				return (tabNomMois == null || tabNomMois.length < 11) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[13]) : tabNomMois[10];
			default:
				return (tabNomMois == null || tabNomMois.length < 12) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[23]) : tabNomMois[11];
		}
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final WDDate endOfWeek(WDDate d)
	{
		if (!d.isVariableInterne())
		{
			d = (WDDate) d.getClone();
		}
		final int j = d.getDayOfWeek();
		d.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(7 - j));
		return d;
	}

	/**
	 * @param day jour à convertir, de 1 (lundi) à 7 (dimanche)
	 * @return numéro du jour au format Calendar
	 */
	static public final int toWeekdayIndex(int day)
	{
		switch (day)
		{
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
		}
		return 1;
	}

	/**
	 * @param day jour à convertir, au format Calendar
	 * @return numéro du jour, de 1 (lundi) à 7 (dimanche)
	 */
	static public final byte fromWeekdayIndex(int day)
	{
		switch (day)
		{
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			case 7:
				return 6;
		}
		return 7;
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String dayName(int day)
	{
		String nomJours = WDProjet.getInstance().getJourSemaine();
		String tabNomJours[] = null;
		if (nomJours != null)
		{
			tabNomJours = StringUtils.splitList(nomJours);
		}
		switch (day)
		{
			case Calendar.SUNDAY:
				return (tabNomJours == null || tabNomJours.length < 1) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[31]) : tabNomJours[0];
			case Calendar.MONDAY:
				return (tabNomJours == null || tabNomJours.length < 2) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[27]) : tabNomJours[1];
			case Calendar.TUESDAY:
				return (tabNomJours == null || tabNomJours.length < 3) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[30]) : tabNomJours[2];
			case Calendar.WEDNESDAY:
				return (tabNomJours == null || tabNomJours.length < 4) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[26]) : tabNomJours[3];
			case Calendar.THURSDAY:
				return (tabNomJours == null || tabNomJours.length < 5) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[29]) : tabNomJours[4];
			case Calendar.FRIDAY:
				return (tabNomJours == null || tabNomJours.length < 6) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[28]) : tabNomJours[5];
			case Calendar.SATURDAY:
				return (tabNomJours == null || tabNomJours.length < 7) ? MessageBundle
						.getFormattedLocaleMessage(LOOKUP_STRINGS[25]) : tabNomJours[6];
			default:
				return "";
		}
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String dayInitial(int day)
	{
		String tmp = dayName(day);
		if (tmp.length() > 1)
		{
			tmp = tmp.substring(0, 1);
		}
		return tmp;
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String monthAbbrev(int month)
	{
		String tmp = monthName(month);
		if (WDProjet.getInstance().getLangueCourante() == 5 && (month == 6 || month == 7))
		{
			if (tmp.length() > 4)
			{
				tmp = tmp.substring(0, 4) + "";
			}
		}
		else if (tmp.length() > 3)
		{
			tmp = tmp.substring(0, 3) + "";
		}
		return tmp;
	}

	/**
	 * Description de la méthode
	 *
	 * @return
	 */
	static public final String dayAbbrev(int day)
	{
		String tmp = dayName(day);
		if (tmp.length() > 3)
		{
			tmp = tmp.substring(0, 3) + "";
		}

		return tmp;
	}

	// Methode decryptage des chaines

	private static String decodeString(char[] chars)
	{
		int length = chars.length;
		for (int index = 0; length > index; index++)
		{
			char c = chars[index];
			int loopState = index % 5;
			int transform;
			switch (loopState)
			{
				case 0:
					transform = 28;
					break;
				case 1:
					transform = 118;
					break;
				case 2:
					transform = 87;
					break;
				case 3:
					transform = 3;
					break;
				default:
					transform = 43;
			}

			chars[index] = (char) (transform ^ c);
		}

		return new String(chars).intern();
	}

	private static char[] prepareChars(String lookupValue)
	{
		char[] chars = lookupValue.toCharArray();
		if (chars.length == 1)
		{
			chars[0] = (char) (43 ^ chars[0]);
		}
		return chars;
	}
}
