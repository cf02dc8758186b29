/*
 * Holds a calendar date packed into one long and built from a WDDate or a Calendar, with weekday
 * and week of month stored beside day, month and year. Ordering, equality and hashing use only
 * day, month and year, so two dates that differ only in the extra fields compare equal. Each
 * getter reads its field by shifting and masking the packed value.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;

public class CompactDate implements Comparable {
   // day in bits 0-7, month in 8-15, year in 16-31, weekday in 32-39, week of month in 40-47
   private long packed = 0L;

   /**
    * Sets only day, month and year; the public WDDate constructor adds weekday and week
    * afterwards.
    */
   private CompactDate(byte day, byte month, short year) {
      this.packed = (month & 0xff) << 8 | day | (0xffff & year) << 16;
   }

   public CompactDate(WDDate date) {
      this((byte) date.getDay(), (byte) date.getMonth(), (short) date.getYear());
      // Week of month is ceil(day / 7): days 1-7 give 1, day 15 gives 3 and day 29 gives 5.
      byte weekOfMonth = (byte) Math.ceil(date.getDay() / 7.0);
      this.packed = this.packed | (date.getDayOfWeek() & 255L) << 32 | (weekOfMonth & 255L) << 40;
   }

   public CompactDate(Calendar calendar) {
      int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
      // Calendar.MONTH is zero-based in java.util.Calendar and passes through DateUtils.increment
      // before packing; the weekday passes through DateUtils.fromWeekdayIndex.
      this.packed = dayOfMonth | (DateUtils.increment(calendar.get(Calendar.MONTH)) & 0xFF) << 8 | (0xffff & calendar.get(Calendar.YEAR)) << 16
            | ((long) (DateUtils.fromWeekdayIndex(calendar.get(Calendar.DAY_OF_WEEK)) & 0xFF) << 32) | ((long) ((byte) Math.ceil(dayOfMonth / 7.0) & 0xFF) << 40);
   }

   public String toSortableString() {
      // Year, month and day go through CoreUtils.zeroPad with widths 4, 2 and 2, in that order.
      return (new StringBuffer(8)).append(CoreUtils.zeroPad(this.getYear(), 4)).append(CoreUtils.zeroPad(this.getMonth(), 2))
            .append(CoreUtils.zeroPad(this.getDay(), 2)).toString();
   }

   public boolean isAfter(CompactDate other) {
      short year = this.getYear();
      byte month = this.getMonth();
      // Compares year first, then month, then day; each later field only breaks a tie in the
      // fields before it.
      return year > other.getYear() || year == other.getYear() && (month > other.getMonth() || month == other.getMonth() && this.getDay() > other.getDay());
   }

   public final byte getWeek() {
      return (byte) ((this.packed >> 40) & 255L);
   }

   public int compareDate(CompactDate other) {
      // Returns 1 when this date is later, 0 when day, month and year match, and -1 otherwise.
      return this.isAfter(other) ? 1 : (this.isSameDate(other) ? 0 : -1);
   }

   public final short getYear() {
      return (short) ((this.packed >> 16) & 65535L);
   }

   public boolean isSameDate(CompactDate other) {
      return other != null && this.getDay() == other.getDay() && this.getMonth() == other.getMonth() && this.getYear() == other.getYear();
   }

   public int compareTo(Object other) {
      return this.compareDate((CompactDate) other);
   }

   public final byte getDay() {
      return (byte) (this.packed & 255L);
   }

   public final byte getWeekday() {
      return (byte) ((this.packed >> 32) & 255L);
   }

   public boolean equals(Object other) {
      return other instanceof CompactDate ? this.isSameDate((CompactDate) other) : super.equals(other);
   }

   public final byte getMonth() {
      return (byte) ((this.packed >> 8) & 255L);
   }

   public int hashCode() {
      // Uses the same fields and layout as the low 32 bits of packed, so dates that are equal
      // under equals hash the same.
      return ((this.getYear() & 0xffff) << 16) | ((this.getMonth() & 255) << 8) | (this.getDay() & 255);
   }

   public String toString() {
      return Byte.toString(this.getDay()) + "/" + Byte.toString(this.getMonth()) + "/" + Short.toString(this.getYear());
   }
}
