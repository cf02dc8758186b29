/*
 * Pairs a name with a StateSource target. apply clears the name, forwards apply to the target once
 * and then drops it, so later calls do nothing more and getTarget and getName return null.
 */
package fr.pcsoft.wdjava.ui.shape;

final class NamedReference implements StateSource {
   private String name;
   private StateSource target;

   public NamedReference(String name, StateSource target) {
      this.name = name;
      this.target = target;
   }

   @Override
   public void apply() {
      this.name = null;
      if (this.target != null) {
         this.target.apply();
         this.target = null;
      }

   }

   public final StateSource getTarget() {
      return this.target;
   }

   public final String getName() {
      return this.name;
   }
}
