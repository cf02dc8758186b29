package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.NumberUtils;

final class PatternRule extends DateRule {
   PatternRule(String pattern) {
      super(pattern);
   }

   // Pattern: month in characters 0-1, week of month at 3, weekday at 5
   @Override
   public boolean matches(CompactDate date) {
      return date.getMonth() == NumberUtils.parseInt(this.pattern.substring(0, 2)) && date.getWeek() == NumberUtils.parseInt(this.pattern.substring(3, 4)) && date.getWeekday() == NumberUtils.parseInt(this.pattern.substring(5, 6));
   }
}
