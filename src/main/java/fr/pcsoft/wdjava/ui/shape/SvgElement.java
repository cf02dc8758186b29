/*
 * Base for tree elements that carry an optional id, bounds and a style created on first use, on
 * top of the parent link from AbstractSvgNode. The typed attribute setters for floats, paths,
 * rectangles, lengths and strings all default to DebugLog.fail. A subclass overrides only the
 * setters for the attributes it accepts, and any other attribute is reported with its name and the
 * concrete class. reset clears the parent, id and style so the element can be reused.
 */
package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Path;
import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class SvgElement extends AbstractSvgNode {
   private static final String[] messages;
   private String id;
   private SvgStyle style;
   private RectF bounds;

   // XOR-decodes an obfuscated string with a five-value rotating key
   private static String decode(char[] chars) {
      int i = 0;

      for(int length = chars.length; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 127;
            break;
         case 1:
            key = 75;
            break;
         case 2:
            key = 19;
            break;
         case 3:
            key = 106;
            break;
         default:
            key = 30;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x1e;
      }

      return chars;
   }

   static {
      // The two parts are joined around the attribute name by every default setter below.
      messages = new String[]{decode(toChars("")), decode(toChars(""))};
   }

   public SvgElement() {
      this.id = null;
      this.style = null;
      this.bounds = null;
   }

   /**
    * Stores the given RectF itself, so later changes the caller makes to it show in getBounds.
    */
   public final void setBounds(RectF bounds) {
      this.bounds = bounds;
   }

   public void setFloatAttribute(SvgAttribute attribute, float value) throws SvgParseException {
      // The message is messages[0], the enum name, messages[1], then the runtime class name. For
      // example, setFloatAttribute with fill_opacity on a subclass that does not override it gives
      // a message with fill_opacity and that subclass's fully qualified name.
      DebugLog.fail(messages[0] + attribute.name() + messages[1] + this.getClass().getName());
   }

   public void setPathAttribute(SvgAttribute attribute, Path value) throws SvgParseException {
      DebugLog.fail(messages[0] + attribute.name() + messages[1] + this.getClass().getName());
   }

   public void setRectAttribute(SvgAttribute attribute, RectF value) throws SvgParseException {
      DebugLog.fail(messages[0] + attribute.name() + messages[1] + this.getClass().getName());
   }

   public void setLengthAttribute(SvgAttribute attribute, Length value) throws SvgParseException {
      DebugLog.fail(messages[0] + attribute.name() + messages[1] + this.getClass().getName());
   }

   public void setStringAttribute(SvgAttribute attribute, String value) throws SvgParseException {
      DebugLog.fail(messages[0] + attribute.name() + messages[1] + this.getClass().getName());
   }

   public final void setId(String id) {
      this.id = id;
   }

   @Override
   public void reset() {
      super.reset();
      this.id = null;
      // The style is reset before it is dropped so that its StateSource and Length members are
      // released. bounds is left as it is.
      if (this.style != null) {
         this.style.reset();
         this.style = null;
      }

   }

   public final SvgStyle getStyle() {
      return this.style;
   }

   public final RectF getBounds() {
      return this.bounds;
   }

   /**
    * Creates an empty style with no flags on the first call and returns the same instance
    * afterwards, so getStyle stays null until this is called.
    */
   public final SvgStyle getOrCreateStyle() {
      if (this.style == null) {
         this.style = new SvgStyle();
      }

      return this.style;
   }

   public final String getId() {
      return this.id;
   }
}
