/*
 * Turns a date-time string into a label relative to the current moment. formatRelativeDate fills
 * the day, week, month, hour, minute and second counters. selectFormatIndex picks one of label
 * indexes 0 to 23 from those counters and the past/future flag. formatWithTokens then rewrites the
 * pattern's tokens and recomputes the counters for the unit that pattern leads with, and
 * StringUtils.format fills in the placeholders. The dates, duration and counters are instance
 * fields overwritten on every call.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.codec.DateUtils;
import fr.pcsoft.wdjava.core.codec.StringUtils;

import java.util.Date;

public class RelativeDateFormatter {
    // Sets monthCount and returns the remaining number of days between the two dates
    private final int computeDayDistance() {
        int days = 0;
        // Months are flattened to month + year * 12 so the difference crosses year ends: month 11
        // of 2023 against month 2 of 2024 gives 3.
        int monthDiff = Math.abs(this.referenceDate.getMonth() + this.referenceDate.getYear() * 12 - (this.targetDate.getMonth() + this.targetDate.getYear() * 12));
        if (monthDiff == 0) {
            this.monthCount = monthDiff;
            days = Math.abs(this.referenceDate.getDay() - this.targetDate.getDay());
        } else {
            // With different months, one month is first taken off; the day-of-month comparison
            // then either restores it (same day, or day not yet reached) or turns it into days
            // counted to the end of a month.
            int months = monthDiff - 1;
            if (this.isPast) {
                if (this.referenceDate.getDay() < this.targetDate.getDay()) {
                    this.monthCount = months;
                    // Past case where the target's day is later than the reference's. Example:
                    // target Jan 25, reference Mar 10 gives monthCount 1 and days |25 - 31| + 10 =
                    // 16.
                    days = Math.abs(this.targetDate.getDay() - DateUtils.newLastOfMonth(this.targetDate.getYear(), this.targetDate.getMonth()).getDay()) + this.referenceDate.getDay();
                } else if (this.targetDate.getDay() == this.referenceDate.getDay()) {
                    months++;
                    this.monthCount = months;
                } else {
                    this.monthCount = months + 1;
                    days = Math.abs(this.targetDate.getDay() - this.referenceDate.getDay());
                }
            } else if (this.referenceDate.getDay() > this.targetDate.getDay()) {
                this.monthCount = months;
                // Future mirror: days run from the reference day to the end of the reference's
                // month, plus the target's day. Reference Jan 25 to target Mar 10 gives 1 month
                // and 16 days.
                days = Math.abs(this.referenceDate.getDay() - DateUtils.newLastOfMonth(this.referenceDate.getYear(), this.referenceDate.getMonth()).getDay()) + this.targetDate.getDay();
            } else if (this.referenceDate.getDay() == this.targetDate.getDay()) {
                months++;
                this.monthCount = months;
            } else {
                this.monthCount = months + 1;
                days = Math.abs(this.targetDate.getDay() - this.referenceDate.getDay());
            }
        }

        return days;
    }

    /**
     * Checks the pattern from the largest unit to the smallest: day-count tokens, month, week, day
     * remainder, hour, minute, then seconds. Only the first matching branch runs. It swaps that
     * token, and at most one smaller one, for entries of tokenStrings, then resets and recomputes
     * the counters for those units. Finally it sets isPlural from the leading counter.
     */
    private final String formatWithTokens(String pattern) {
        String inputStr = pattern;
        if (pattern.indexOf(TOKEN_DAY_COUNT) >= 0 || pattern.indexOf(TOKEN_DAY_COUNT_ALT) >= 0) {
            // Both day-count token spellings map to the same replacement, so a pattern may use
            // either.
            inputStr = StringUtils.replace(pattern, TOKEN_DAY_COUNT, tokenStrings[6]);
            inputStr = StringUtils.replace(inputStr, TOKEN_DAY_COUNT_ALT, tokenStrings[6]);
            if (inputStr.indexOf(TOKEN_MONTH) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_MONTH, tokenStrings[4]);
                this.setWeeksAndDays();
            }
            // isPlural turns true only from 2 upward, so 0 and 1 both read as singular.
            this.isPlural = this.dayCount < 2 ? false : true;
        } else if (inputStr.indexOf(TOKEN_MONTH) >= 0) {
            inputStr = StringUtils.replace(inputStr, TOKEN_MONTH, tokenStrings[4]);
            if (inputStr.indexOf(TOKEN_WEEK) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_WEEK, tokenStrings[1]);
                // setWeeksFromDistance resets the counters and recomputes monthCount, so the week
                // figure here is the part left after whole months.
                this.setWeeksFromDistance();
            }
            this.isPlural = this.monthCount < 2 ? false : true;
        } else if (inputStr.indexOf(TOKEN_WEEK) >= 0) {
            inputStr = StringUtils.replace(inputStr, TOKEN_WEEK, tokenStrings[1]);
            if (inputStr.indexOf(TOKEN_DAY_REMAINDER) >= 0 || inputStr.indexOf(TOKEN_DAY_REMAINDER_ALT) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_DAY_REMAINDER, tokenStrings[0]);
                inputStr = StringUtils.replace(inputStr, TOKEN_DAY_REMAINDER_ALT, tokenStrings[0]);
                // The week branch splits the existing dayRemainder only when a day token is also
                // present. Otherwise weekCount keeps the value formatRelativeDate gave it.
                this.setWeeksFromDays();
            }
            this.isPlural = this.weekCount < 2 ? false : true;
        } else if (inputStr.indexOf(TOKEN_DAY_REMAINDER) >= 0 || inputStr.indexOf(TOKEN_DAY_REMAINDER_ALT) >= 0) {
            inputStr = StringUtils.replace(inputStr, TOKEN_DAY_REMAINDER, tokenStrings[0]);
            inputStr = StringUtils.replace(inputStr, TOKEN_DAY_REMAINDER_ALT, tokenStrings[0]);
            if (inputStr.indexOf(TOKEN_HOUR) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_HOUR, tokenStrings[5]);
            }
            // Runs even without an hour token. It keeps dayRemainder and takes only the hours
            // component of the duration.
            this.setHoursAndDays();
            this.isPlural = this.dayRemainder < 2 ? false : true;
        } else if (inputStr.indexOf(TOKEN_HOUR) >= 0) {
            inputStr = StringUtils.replace(inputStr, TOKEN_HOUR, tokenStrings[5]);
            if (inputStr.indexOf(TOKEN_MINUTE) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_MINUTE, tokenStrings[3]);
            }
            // Hours here absorb whole days of the duration, so a pattern led by hours can show
            // values above 23.
            this.setHoursFromDuree();
            this.isPlural = this.hourCount < 2L ? false : true;
        } else if (inputStr.indexOf(TOKEN_MINUTE) >= 0) {
            inputStr = StringUtils.replace(inputStr, TOKEN_MINUTE, tokenStrings[3]);
            if (inputStr.indexOf(TOKEN_SECOND) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_SECOND, tokenStrings[2]);
            }
            this.setDurationFromDuree();
            this.isPlural = this.minuteCount < 2L ? false : true;
        } else {
            if (inputStr.indexOf(TOKEN_SECOND) >= 0) {
                inputStr = StringUtils.replace(inputStr, TOKEN_SECOND, tokenStrings[2]);
            }
            // Seconds-only fallback also runs when no known token is present, leaving minutes and
            // seconds set from the duration.
            this.setDurationFromDuree();
            this.isPlural = this.secondCount < 2L ? false : true;
        }

        return inputStr;
    }

    /**
     * Zeroes every counter but leaves the dates, isPast, isPlural and durationBetween alone. Each
     * recompute step calls it first, so only the units it sets remain non-zero.
     */
    private final void resetCounters() {
        this.dayCount = 0;
        this.monthCount = 0;
        this.weekCount = 0;
        this.dayRemainder = 0;
        this.hourCount = 0L;
        this.minuteCount = 0L;
        this.secondCount = 0L;
    }

    private final void setDurationFromDuree() {
        this.resetCounters();
        // Days and hours fold into minutes: 1 day 2 hours 5 minutes gives 5 + (24 + 2) * 60 =
        // 1565. Seconds keep only the seconds component, not a total.
        this.minuteCount = (long)(Math.abs(this.durationBetween.getMinutes()) + (Math.abs(this.durationBetween.getDays()) * 24 + Math.abs(this.durationBetween.getHours())) * 60);
        this.secondCount = (long)Math.abs(this.durationBetween.getSeconds());
    }

    private final void setHoursFromDuree() {
        this.resetCounters();
        // Whole days fold into hours: 2 days 3 hours gives 51. Minutes keep only the minutes
        // component.
        this.hourCount = (long)(Math.abs(this.durationBetween.getHours()) + Math.abs(this.durationBetween.getDays()) * 24);
        this.minuteCount = (long)Math.abs(this.durationBetween.getMinutes());
    }

    /**
     * Reads dayCount, which still holds the year difference, before the reset. It then takes a
     * year off when the last year is not yet complete. It returns a day count only when no whole
     * year remains; on other paths it returns 0 and sets dayCount and monthCount.
     */
    private final int computeRemainingDays() {
        int days = 0;
        int count = this.dayCount;
        this.resetCounters();
        if (count == 0) {
            this.dayCount = 0;
            days = this.computeDayDistance();
        } else if (this.isPast) {
            // Past example: target May 2020, reference March 2023. Year difference 3, target month
            // 5 >= 3, so dayCount 2 and monthCount 12 - 5 + 1 + |1 - 3| = 10, i.e. 34 months.
            if ((this.targetDate.getMonth() != this.referenceDate.getMonth() || this.targetDate.getDay() > this.referenceDate.getDay()) && this.targetDate.getMonth() >= this.referenceDate.getMonth()) {
                this.dayCount = count + -1;
                if (this.dayCount == 0) {
                    days = this.computeDayDistance();
                } else {
                    this.monthCount = 12 - this.targetDate.getMonth() + 1 + Math.abs(1 - this.referenceDate.getMonth());
                }
            } else {
                this.dayCount = count;
                this.monthCount = Math.abs(this.targetDate.getMonth() - this.referenceDate.getMonth());
            }
        } else if ((this.targetDate.getMonth() == this.referenceDate.getMonth() && this.targetDate.getDay() >= this.referenceDate.getDay()) || this.targetDate.getMonth() > this.referenceDate.getMonth()) {
            this.dayCount = count;
            this.monthCount = Math.abs(this.targetDate.getMonth() - this.referenceDate.getMonth());
        } else {
            this.dayCount = count + -1;
            if (this.dayCount == 0) {
                days = this.computeDayDistance();
            } else {
                // Future example: reference October 2023, target March 2025. Year difference 2,
                // target month earlier, so dayCount 1 and monthCount 3 + |10 - 12| = 5.
                this.monthCount = this.targetDate.getMonth() + Math.abs(this.referenceDate.getMonth() - 12);
            }
        }

        return days;
    }

    /**
     * Splits the days into weeks only when no whole year remains. For example, 16 days gives
     * weekCount 2 and dayRemainder 2.
     */
    private final void setWeeksAndDays() {
        int days = this.computeRemainingDays();
        if (this.dayCount == 0) {
            this.weekCount = days / 7;
            this.dayRemainder = days - this.weekCount * 7;
        }

    }

    /**
     * Splits the current dayRemainder after the reset: 10 gives 1 week and 3 days.
     */
    private final void setWeeksFromDays() {
        int days = this.dayRemainder;
        this.resetCounters();
        this.weekCount = days / 7;
        this.dayRemainder = days - this.weekCount * 7;
    }

    /**
     * Tested in order from "one day apart" through seconds, minutes, hours, days, weeks and months
     * to years. Past labels use 0 to 10 and future ones 12 to 22. Index 11 is used for zero
     * seconds in either direction, and 1 stays for the past when dayCount is 1.
     */
    private final String selectFormatIndex() {
        int formatIndex = 1;
        // dayRemainder here is the day-of-year distance, so a day apart wins even when only
        // minutes separate the two moments.
        if (this.dayRemainder == 1) {
            formatIndex = this.isPast ? 7 : 15;
        } else if (this.secondCount == 0L) {
            formatIndex = 11;
        } else if (this.secondCount < 60L) {
            formatIndex = this.isPast ? 10 : 12;
        } else if (this.minuteCount < 60L) {
            formatIndex = this.isPast ? 9 : 13;
        } else if (this.hourCount < 24L) {
            formatIndex = this.isPast ? 8 : 14;
        } else if (this.dayRemainder > 1 && this.weekCount == 0) {
            formatIndex = this.isPast ? 6 : 16;
        } else if (this.weekCount == 1) {
            formatIndex = this.isPast ? 5 : 17;
        } else if (this.weekCount > 1 && this.monthCount == 0) {
            formatIndex = this.isPast ? 4 : 18;
        } else if (this.monthCount == 1) {
            formatIndex = this.isPast ? 3 : 19;
        } else if (this.monthCount > 1 && this.dayCount == 0) {
            formatIndex = this.isPast ? 2 : 20;
        } else if (this.dayCount == 1) {
            if (!this.isPast) {
                formatIndex = 21;
            }
        } else {
            formatIndex = this.isPast ? 0 : 22;
        }

        return this.getRelativeLabel(formatIndex);
    }

    /**
     * monthCount survives the reset because computeDayDistance sets it. The leftover days then
     * split as 16 into 2 weeks and 2 days.
     */
    private final void setWeeksFromDistance() {
        this.resetCounters();
        int days = this.computeDayDistance();
        this.weekCount = days / 7;
        this.dayRemainder = days - this.weekCount * 7;
    }

    private final void setHoursAndDays() {
        int days = this.dayRemainder;
        this.resetCounters();
        this.dayRemainder = days;
        this.hourCount = Math.abs(this.durationBetween.getHours());
    }

    /**
     * XORs each character in place with a key picked by its index modulo 5 and returns the
     * interned string. The array passed in is overwritten.
     */
    private static String decodeChars(char[] chars) {
        int i = chars.length;
        for (int j = 0; i > j; ++j) {
            int k;
            int l = j % 5;
            switch (l) {
                case 0:
                    k = 76;
                    break;
                case 1:
                    k = 99;
                    break;
                case 2:
                    k = 66;
                    break;
                case 3:
                    k = 88;
                    break;
                case 4:
                    k = 25;
                    break;
                default:
                    continue;
            }

            chars[j] = (char)(k ^ chars[j]);
        }

        return (new String(chars)).intern();
    }

    /**
     * Copies the string into a new array. A one-character value is also XORed with a fixed key
     * here, so it passes through two XOR steps in total.
     */
    private static char[] prepareChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 25);
        }

        return chars;
    }

    /**
     * Prefers the project's relative-duration mask for this index. When that is null, it falls
     * back to the locale message whose key is tokenStrings[7] followed by the index number.
     */
    public String getRelativeLabel(int index) {
        String formatMasqueDureeRelative = WDProjet.getInstance().getFormatMasqueDureeRelative(index);
        return formatMasqueDureeRelative == null ? MessageBundle.getFormattedLocaleMessage(tokenStrings[7] + index) : formatMasqueDureeRelative;
    }

    /**
     * Returns value unchanged when it does not parse as a valid date-time or when the chosen label
     * pattern is empty. The target object is reused after the first call.
     */
    public final String formatRelativeDate(String value) {
        if (this.targetDate == null) {
            this.targetDate = new WDDateHeure(value);
        } else {
            this.targetDate.setValeur(value);
        }

        if (this.targetDate.isValid()) {
            // The first call builds referenceDate with the no-argument constructor; later calls
            // reset it from a new java.util.Date.
            if (this.referenceDate == null) {
                this.referenceDate = new WDDateHeure();
            } else {
                this.referenceDate.setValeur(CoreUtils.toDateTimeString(new Date()));
            }

            // Only a strictly positive comparison sets isPast, so equal moments fall on the future
            // side.
            this.isPast = this.referenceDate.compareWith(this.targetDate) > 0.0D;
            // At this stage dayCount holds the absolute year difference and dayRemainder the
            // day-of-year difference. computeRemainingDays relies on dayCount still holding that
            // year count.
            this.dayCount = Math.abs(this.referenceDate.getYear() - this.targetDate.getYear());
            int targetDayOfYear = this.targetDate.getDayOfYear();
            int referenceDayOfYear = this.referenceDate.getDayOfYear();
            this.dayRemainder = Math.abs(targetDayOfYear - referenceDayOfYear);
            // Same day of the same year returns label 23 directly when value has at most 8
            // characters. Longer values go on through the counters.
            if (this.dayRemainder == 0 && this.dayCount == 0 && value.length() <= 8) {
                return this.getRelativeLabel(23);
            } else {
                this.monthCount = Math.abs(this.referenceDate.getMonth() + this.referenceDate.getYear() * 12 - (this.targetDate.getMonth() + this.targetDate.getYear() * 12));
                int targetDayOfWeek = this.targetDate.getDayOfWeek();
                int referenceDayOfWeek = this.referenceDate.getDayOfWeek();
                // Both day-of-year values move back to day-of-week 1 of their week, so weekCount
                // counts week starts crossed. For example, day 10 on weekday 3 becomes 8.
                if (targetDayOfWeek != 1) {
                    targetDayOfYear = targetDayOfYear - targetDayOfWeek + 1;
                }

                if (referenceDayOfWeek != 1) {
                    referenceDayOfYear = referenceDayOfYear - referenceDayOfWeek + 1;
                }

                this.weekCount = Math.abs(targetDayOfYear - referenceDayOfYear) / 7;

                // secondCount, minuteCount and hourCount are truncated totals of the duration's
                // milliseconds: 5,400,000 gives 5400 seconds, 90 minutes and 1 hour.
                this.durationBetween = CoreUtils.toDuree(DateUtils.dateTimeDifferenceString(this.targetDate, this.referenceDate), tokenStrings[8]);
                this.secondCount = Math.abs(this.durationBetween.getDuree()) / 1000L;
                this.minuteCount = this.secondCount / 60L;
                this.hourCount = this.minuteCount / 60L;

                String pattern = this.selectFormatIndex();

                // formatWithTokens may overwrite the counters. The values passed to
                // StringUtils.format are always in the order dayCount, monthCount, weekCount,
                // dayRemainder, hourCount, minuteCount, secondCount.
                if (!StringUtils.isEmpty(pattern)) {
                    String formatted = this.formatWithTokens(pattern);
                    if (formatted.indexOf(tokenStrings[9]) > 0) {
                        formatted = StringUtils.replace(formatted, tokenStrings[9], this.isPlural ? "" : "");
                    }

                    return StringUtils.format(formatted, new String[] {String.valueOf(this.dayCount), String.valueOf(this.monthCount), String.valueOf(this.weekCount), String.valueOf(this.dayRemainder), String.valueOf(this.hourCount), String.valueOf(this.minuteCount), String.valueOf(this.secondCount)});
                }
            }
        }

        return value;
    }

    /* tokens */
    private static final String TOKEN_DAY_COUNT_ALT;
    /**
     * Tokens searched for in label patterns by formatWithTokens. Each is assigned once in the
     * static block through prepareChars and decodeChars.
     */
    private static final String TOKEN_DAY_COUNT;
    private static final String TOKEN_HOUR;
    private static final String TOKEN_DAY_REMAINDER;
    private static final String TOKEN_MINUTE;
    private static final String TOKEN_SECOND;
    private static final String TOKEN_DAY_REMAINDER_ALT;
    private static final String TOKEN_WEEK;
    private static final String TOKEN_MONTH;

    /**
     * Entries 0 to 6 replace tokens in formatWithTokens. Entry 7 prefixes message keys, 8 is the
     * format passed to CoreUtils.toDuree, and 9 is the marker replaced in formatRelativeDate.
     * Field order makes the table ready before the static block runs.
     */
    private static final String[] tokenStrings = new String[] {
        decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
        , decodeChars(prepareChars(""))
    };

    static {
        // Runs once when the class loads and assigns every token constant.
        TOKEN_DAY_COUNT_ALT = decodeChars(prepareChars(""));
        TOKEN_DAY_COUNT = decodeChars(prepareChars(""));
        TOKEN_HOUR = decodeChars(prepareChars(""));
        TOKEN_DAY_REMAINDER = decodeChars(prepareChars(""));
        TOKEN_MINUTE = decodeChars(prepareChars(""));
        TOKEN_SECOND = decodeChars(prepareChars(""));
        TOKEN_DAY_REMAINDER_ALT = decodeChars(prepareChars(""));
        TOKEN_WEEK = decodeChars(prepareChars(""));
        TOKEN_MONTH = decodeChars(prepareChars(""));
    }

    /* private fields */
    private int dayCount = 0;
    /**
     * The counters are shared by formatRelativeDate, selectFormatIndex and the recompute steps.
     * formatRelativeDate assigns all seven before selecting a label, so values left over from an
     * earlier call never reach it.
     */
    private int monthCount = 0;
    private int weekCount = 0;
    private int dayRemainder = 0;
    private long hourCount = 0L;
    private long minuteCount = 0L;
    private long secondCount = 0L;
    /**
     * Set by formatWithTokens from the leading counter and read when the plural marker is
     * replaced.
     */
    private boolean isPlural = true;
    private boolean isPast = false;
    private WDDateHeure referenceDate = null;
    private WDDateHeure targetDate = null;
    /**
     * Exact difference between target and reference. Hour, minute and second components are read
     * from it by the recompute steps.
     */
    private WDDuree durationBetween = null;

    // format indexes
    private static final int FORMAT_INDEX_0 = 0;
    /**
     * Named values for label indexes 0 to 23. selectFormatIndex and formatRelativeDate pass the
     * same numbers as literals.
     */
    private static final int FORMAT_INDEX_1 = 1;
    private static final int FORMAT_INDEX_2 = 2;
    private static final int FORMAT_INDEX_3 = 3;
    private static final int FORMAT_INDEX_4 = 4;
    private static final int FORMAT_INDEX_5 = 5;
    private static final int FORMAT_INDEX_6 = 6;
    private static final int FORMAT_INDEX_7 = 7;
    private static final int FORMAT_INDEX_8 = 8;
    private static final int FORMAT_INDEX_9 = 9;
    private static final int FORMAT_INDEX_10 = 10;
    private static final int FORMAT_INDEX_11 = 11;
    private static final int FORMAT_INDEX_12 = 12;
    private static final int FORMAT_INDEX_13 = 13;
    private static final int FORMAT_INDEX_14 = 14;
    private static final int FORMAT_INDEX_15 = 15;
    private static final int FORMAT_INDEX_16 = 16;
    private static final int FORMAT_INDEX_17 = 17;
    private static final int FORMAT_INDEX_18 = 18;
    private static final int FORMAT_INDEX_19 = 19;
    private static final int FORMAT_INDEX_20 = 20;
    private static final int FORMAT_INDEX_21 = 21;
    private static final int FORMAT_INDEX_22 = 22;
    private static final int FORMAT_INDEX_23 = 23;

}
