/*
 * Keeps a process-wide set of date rules and answers whether a given date matches any of them.
 * addRule sorts each rule string by its length into a fixed, pattern, week or day rule, and
 * creates the set on first use. checkDate validates a WDDate, wraps it in a CompactDate and asks
 * matchesAny, which stops at the first rule that matches. For movable days, fillDayTable computes
 * month/day pairs from DateUtils.computeEaster for one year and caches them; other classes read
 * that table through loadDayTable and getDayTable.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

public class DateRuleRegistry {
	/**
	 * Null until the first addRule. clear empties the set but leaves it non-null, so checkDate
	 * then stops reporting the no-rules error and simply finds no match.
	 */
	private static HashSet rules = null;
	public static synchronized void clear() {
		if (rules != null) {
			rules.clear();
		}
	}

	/**
	 * Dispatches on string length. 8 characters make a FixedRule, and 6 make a PatternRule only if
	 * the string matches ruleMessages[1]. 4 make a WeekRule, and 2 make a DayRule only when the
	 * string equals one of five ruleMessages entries, which also picks the day type. Any other
	 * length, or a 2- or 6-character string that fails its check, is dropped silently. A null rule
	 * throws on length(). Whether equal strings are stored once depends on the rule classes'
	 * equals and hashCode.
	 */
	public static final synchronized void addRule(final String rule) {
		if(rules==null){
			rules = new HashSet() ;
		}
		int type=-1;
		switch (rule.length()) {
			case 8:
				rules.add(new FixedRule(rule));
				break;
			case 6:
				if (rule.matches(ruleMessages[1])) {
					rules.add(new PatternRule(rule));
				}
				break;
			case 4:
				rules.add(new WeekRule(rule));
				break;
			case 2:
				if(rule.equals(ruleMessages[2])){
					type = EASTER;
				} else if(rule.equals(ruleMessages[6])){
					type = EASTER_MONDAY;
				} else if(rule.equals(ruleMessages[3])){
					type = ASCENSION;
				} else if(rule.equals(ruleMessages[4])){
					type = WHIT_MONDAY;
				} else if(rule.equals(ruleMessages[5])){
					type = GOOD_FRIDAY;
				} else {
					type = -1;
				}
				
				// type stays -1 when no entry matched, so no DayRule is added.
				if (type>=0){
					rules.add(new DayRule(rule, type));
				}
				break;
		}
	}

	/**
	 * HashSet iteration order is unspecified, so rules are tested in no fixed order. Returns false
	 * when the set is null or empty.
	 */
	public static synchronized boolean matchesAny(CompactDate context) {
		if (rules != null) {
			final Iterator it = rules.iterator();
			while (it.hasNext()) {
				if ((((DateRule) it.next()).matches(context))) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Index 0 is the message key for the no-rules error, 1 is the pattern that 6-character rules
	 * must match, and 2 to 6 are the codes for the movable days.
	 */
	private static final String[] ruleMessages = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")), 
		decodeString(toXorChars("")),
		decodeString(toXorChars("")), 
		decodeString(toXorChars("")),
		decodeString(toXorChars("")), 
		decodeString(toXorChars(""))
	};

	/**
	 * These serve both as row indexes into dayTable and as the type passed to DayRule; the values
	 * 0 to 4 fit the five rows allocated by fillDayTable.
	 */
	private static final int EASTER = 0;
	private static final int ASCENSION = 1;
	private static final int EASTER_MONDAY = 2;
	private static final int WHIT_MONDAY = 3;
	private static final int GOOD_FRIDAY = 4;

	/**
	 * A missing rule set is reported (when emitError is set) before the date is checked. An
	 * invalid date returns false without any error.
	 */
	public static boolean checkDate(final WDDate dt, final boolean emitError) {
		// If no rules set, return 'false' and report error (if requested)
		if (rules == null) {
			if (emitError) {
				WDErreurManager.signalError(MessageBundle.getBundleMessage(ruleMessages[0]));
			}
			return false;
		}

		if (!dt.isValid()) {
			return false;
		}

		return matchesAny(new CompactDate(dt));
	}

	/**
	 * One row per movable day, each holding {month, day}. The month uses the same numbering as
	 * computeEaster's result, which decrement converts to Calendar's numbering. The table is valid
	 * only for cachedYear.
	 */
	private static short[][] dayTable = null;
	private static short cachedYear = -1;

	/**
	 * Recomputes only when year differs from cachedYear. The calendar starts at the base date and
	 * is moved by cumulative offsets of -2, +3, +38 and +11, giving days -2, +1, +39 and +50 from
	 * it. For example, a base date on day 100 of the year gives days 98, 101, 139 and 150. Because
	 * each add builds on the previous one, reordering or changing one offset shifts every later
	 * entry. If computeEaster returns null, the table and the cache are reset.
	 */
	private static final void fillDayTable(final int year) {
		if (year != cachedYear) {
			final short[] easter = DateUtils.computeEaster(year);
			if (easter != null) {
				if (dayTable == null) {
					dayTable = new short[5][2];
				}

				dayTable[EASTER][0] = easter[1];
				dayTable[EASTER][1] = easter[2];

				final GregorianCalendar cal = CoreUtils.newCalendar();
				cal.set(year, DateUtils.decrement(easter[1]), easter[2]);

				// 2 jours avant la date de base
				cal.add(Calendar.DAY_OF_YEAR, -2);
				dayTable[GOOD_FRIDAY][0] = (short) DateUtils.increment(cal.get(Calendar.MONTH));
				dayTable[GOOD_FRIDAY][1] = (short) cal.get(Calendar.DATE);

				// 1 jour après la date de base
				cal.add(Calendar.DAY_OF_YEAR, 3);
				dayTable[EASTER_MONDAY][0] = (short) DateUtils.increment(cal.get(Calendar.MONTH));
				dayTable[EASTER_MONDAY][1] = (short) cal.get(Calendar.DATE);

				// 39 jours après la date de base
				cal.add(Calendar.DAY_OF_YEAR, 38);
				dayTable[ASCENSION][0] = (short) DateUtils.increment(cal.get(Calendar.MONTH));
				dayTable[ASCENSION][1] = (short) cal.get(Calendar.DATE);

				// 50 jours après la date de base
				cal.add(Calendar.DAY_OF_YEAR, 11);
				dayTable[WHIT_MONDAY][0] = (short) DateUtils.increment(cal.get(Calendar.MONTH));
				dayTable[WHIT_MONDAY][1] = (short) cal.get(Calendar.DATE);

				// The year is set only after all five rows are filled, so a repeated call for the
				// same year skips the work.
				cachedYear = (short) year;
			} else {
				dayTable = null;
				cachedYear = -1;
			}
		}
	}

	/**
	 * Callers must load a year before reading getDayTable. getDayTable returns the shared array
	 * itself, which may be null or hold another year.
	 */
	static void loadDayTable(final int year) {
		fillDayTable(year);
	}

	static short[][] getDayTable() {
		return dayTable;
	}

	/**
	 * XORs each character in place with a key that cycles over five values by position, then
	 * returns the interned result.
	 */
	private static String decodeString(final char[] codesChar) {
		char currentCode;
		int intValueChar = 0;
		final int sizeIteration = codesChar.length;
		for (int index = 0; sizeIteration > index; index++) {
			currentCode = codesChar[index];
			switch (index % 5) {
				case 0:
					intValueChar = 0x6a;
					break;
				case 1:
					intValueChar = 0x54;
					break;
				case 2:
					intValueChar = 0x5b;
					break;
				case 3:
					intValueChar = 0x13;
					break;
				default:
					intValueChar = 0x72;
			}
			codesChar[index] = (char) (currentCode ^ intValueChar);
		}
		return (new String(codesChar)).intern();
	}

	/**
	 * Converts the string to a new char array; only a one-character input is altered here.
	 */
	private static char[] toXorChars(final String chaineAQpart) {
		final char keyChar = 0x72;
		final char[] codesChar = chaineAQpart.toCharArray();
		if (codesChar.length == 1) {
			codesChar[0] = (char) (keyChar ^ codesChar[0]);
		}
		return codesChar;
	}
}

/* fin de fichier */
