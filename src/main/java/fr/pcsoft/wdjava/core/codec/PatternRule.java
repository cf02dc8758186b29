package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.CoreUtils;

final class PatternRule extends DateRule {
   PatternRule(String pattern) {
      super(pattern);
   }

   // Pattern: month in characters 0-1, week of month at 3, weekday at 5
   @Override
   public boolean matches(CompactDate date) {
      return date.getMonth() == CoreUtils.toInt(this.pattern.substring(0, 2)) && date.getWeek() == CoreUtils.toInt(this.pattern.substring(3, 4)) && date.getWeekday() == CoreUtils.toInt(this.pattern.substring(5, 6));
   }
}
