/*
 * Base for rules that test whether a CompactDate matches; subclasses read their pattern string,
 * and two rules are equal when their patterns are equal.
 */
package fr.pcsoft.wdjava.core.codec;

abstract class DateRule {
   protected String pattern = "";

   public DateRule(String pattern) {
      this.pattern = pattern;
   }

   public abstract boolean matches(CompactDate date);

   public boolean equals(Object other) {
      return other instanceof DateRule ? ((DateRule) other).pattern.equals(this.pattern) : super.equals(other);
   }

   public int hashCode() {
      return this.pattern.hashCode();
   }
}
