/*
 * Compares numbers with an absolute tolerance: values count as equal when they differ by strictly
 * less than 1.0E-6, so 0.1 + 0.2 equals 0.3. The overloads only widen the integer operand to
 * double.
 */
package fr.pcsoft.wdjava.core.codec;

public class DoubleCompare {
   private static double EPSILON = 1.0E-6;

   public static boolean isEqual(double value, double other) {
      return Math.abs(value - other) < EPSILON;
   }

   public static boolean isEqual(double value, int other) {
      return Math.abs(value - other) < EPSILON;
   }

   public static boolean isEqual(double value, long other) {
      return Math.abs(value - other) < EPSILON;
   }

   public static boolean isEqual(int value, double other) {
      return Math.abs(value - other) < EPSILON;
   }

   public static boolean isEqual(long value, double other) {
      return Math.abs(value - other) < EPSILON;
   }
}
