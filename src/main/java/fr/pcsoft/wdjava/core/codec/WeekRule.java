/*
 * A DateRule for a fixed month and day of month, both parsed from the pattern on every matches
 * call; weekday, week and year are ignored.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.CoreUtils;

final class WeekRule extends DateRule {
   WeekRule(String pattern) {
      super(pattern);
   }

   // Pattern: month in characters 0-1, day in characters 2-3
   @Override
   public boolean matches(CompactDate date) {
      return date.getMonth() == CoreUtils.toInt(this.pattern.substring(0, 2)) && date.getDay() == CoreUtils.toInt(this.pattern.substring(2, 4));
   }
}
