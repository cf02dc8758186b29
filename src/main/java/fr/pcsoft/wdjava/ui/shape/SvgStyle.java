/*
 * Holds the paint, stroke and text properties of one element, with one bit in flags per property
 * recording which ones were set. Each setter stores its value and ORs in the matching FLAG_ bit,
 * and hasFlag tests those bits. getDefault returns one shared instance with every flag set and the
 * default value of each property. reset releases the StateSource and Length members of a style
 * that is not the default. clone makes a copy whose dash array and font family list are separate
 * from the original's.
 */
package fr.pcsoft.wdjava.ui.shape;

import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.paint.CapStyle;
import fr.pcsoft.wdjava.ui.dessin.paint.JoinStyle;

final class SvgStyle implements Cloneable {
   static final long FLAG_STROKE_OPACITY = 1048576L;
   StateSource fill;
   float opacity;
   StateSource clipPath;
   float fillOpacity;
   Length strokeWidth;
   CapStyle lineCap;
   JoinStyle lineJoin;
   float miterLimit;
   Length[] dashes;
   Length dashOffset;
   float scale;
   static final long FLAG_LINE_JOIN = 64L;
   static final long FLAG_LINE_CAP = 32L;
   static final long FLAG_MITER_LIMIT = 128L;
   static final long FLAG_FONT_WEIGHT = 16384L;
   static final long FLAG_LETTER_SPACING = 32768L;
   static final long FLAG_CLIP_PATH = 4L;
   static final long FLAG_DASH_OFFSET = 512L;
   static final long FLAG_FILL = 1L;
   /**
    * Bitmask of FLAG_ constants. Each is a distinct power of two from 1 to 1048576, 21 in all, so
    * no two properties share a bit.
    */
   long flags;
   int fontWeight;
   int letterSpacing;
   List<String> fontFamilies;
   Length fontSize;
   static final long FLAG_SCALE = 1024L;
   static final long FLAG_FONT_FAMILY = 4096L;
   public static final int ONE = 1;
   StateSource fontColor;
   static final long FLAG_FONT_COLOR = 2048L;
   static final long FLAG_VISIBLE = 262144L;
   static final long FLAG_FONT_SIZE = 8192L;
   public static final int BOLD_FONT_WEIGHT = 700;
   static final long FLAG_DASHES = 256L;
   int textAnchor;
   boolean visible;
   static final long FLAG_OPACITY = 2L;
   static final long FLAG_FILL_OPACITY = 8L;
   private static final String cloneErrorMessage;
   public static final String SHARED_TEXT;
   static final long FLAG_STROKE_WIDTH = 16L;
   public static final int DEFAULT_FONT_WEIGHT = 400;
   static final long FLAG_STROKE = 524288L;
   static final long FLAG_ENABLED = 131072L;
   static final long FLAG_TEXT_ANCHOR = 65536L;
   public static final int UNSET = -1;
   /**
    * Created by the first getDefault call and compared by identity in isDefault. Until then it is
    * null, so isDefault is false for every style.
    */
   private static SvgStyle DEFAULT = null;
   float strokeOpacity;
   boolean enabled;
   StateSource stroke;

   // XOR-decodes an obfuscated string with a five-value rotating key
   private static String decode(char[] chars) {
      int i = 0;

      for(int length = chars.length; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 98;
            break;
         case 1:
            key = 81;
            break;
         case 2:
            key = 89;
            break;
         case 3:
            key = 127;
            break;
         default:
            key = 105;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x69;
      }

      return chars;
   }

   static {
      cloneErrorMessage = decode(toChars(""));
      SHARED_TEXT = decode(toChars(""));
      DEFAULT = null;
   }

   SvgStyle() {
      this.flags = 0L;
   }

   // Shared instance holding the default value of every property, with all flags set
   static final SvgStyle getDefault() {
      // The instance is created lazily on first use and returned unchanged on every later call.
      if (DEFAULT == null) {
         DEFAULT = new SvgStyle();
         // -1L sets all 64 bits, so hasFlag is true for every flag on the default style.
         DEFAULT.flags = -1L;
         DEFAULT.fill = State.ZERO;
         DEFAULT.opacity = 1.0F;
         DEFAULT.clipPath = null;
         DEFAULT.fillOpacity = 1.0F;
         DEFAULT.strokeWidth = new Length(1.0F);
         DEFAULT.lineCap = CapStyle.BUTT;
         DEFAULT.lineJoin = JoinStyle.MITER;
         DEFAULT.miterLimit = 4.0F;
         DEFAULT.dashes = null;
         DEFAULT.dashOffset = new Length(0.0F);
         DEFAULT.scale = 1.0F;
         DEFAULT.fontColor = State.ZERO;
         DEFAULT.fontFamilies = null;
         // The default font size is 12 in pt units.
         DEFAULT.fontSize = new Length(12.0F, LengthUnit.pt);
         DEFAULT.fontWeight = 400;
         DEFAULT.letterSpacing = 0;
         DEFAULT.textAnchor = 0;
         DEFAULT.enabled = true;
         DEFAULT.visible = true;
         DEFAULT.stroke = State.ZERO;
         DEFAULT.strokeOpacity = 1.0F;
      }

      return DEFAULT;
   }

   public final void setMiterLimit(float miterLimit) {
      this.miterLimit = miterLimit;
      this.flags |= 128L;
   }

   public final void setTextAnchor(int textAnchor) {
      this.textAnchor = textAnchor;
      this.flags |= 65536L;
   }

   public final void setLineJoin(JoinStyle lineJoin) {
      this.lineJoin = lineJoin;
      this.flags |= 64L;
   }

   public final void setLineCap(CapStyle lineCap) {
      this.lineCap = lineCap;
      this.flags |= 32L;
   }

   public final void setClipPath(StateSource clipPath) {
      this.clipPath = clipPath;
      this.flags |= 4L;
   }

   public final void setStrokeWidth(Length strokeWidth) {
      this.strokeWidth = strokeWidth;
      this.flags |= 16L;
   }

   public final void setFontFamilies(List<String> fontFamilies) {
      this.fontFamilies = fontFamilies;
      this.flags |= 4096L;
   }

   public final void setFont(List<String> fontFamilies, int letterSpacing, Length fontSize, int fontWeight) {
      this.fontFamilies = fontFamilies;
      this.letterSpacing = letterSpacing;
      this.fontWeight = fontWeight;
      this.fontSize = fontSize;
      // 61440 is 4096 + 8192 + 16384 + 32768, so the FONT_FAMILY, FONT_SIZE, FONT_WEIGHT and
      // LETTER_SPACING bits are all set in one step.
      this.flags |= 61440L;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
      this.flags |= 262144L;
   }

   public final void setDashes(Length[] dashes) {
      this.dashes = dashes;
      this.flags |= 256L;
   }

   public final boolean isDefault() {
      // Identity test against the shared instance. A copy or a new style with the same values is
      // never the default.
      return this == DEFAULT;
   }

   public final boolean hasFlag(long flag) {
      // Accepts one flag or several ORed together and is true if any of them is set. For example,
      // hasFlag(16L | 32L) is true when only the line cap was set.
      return (this.flags & flag) != 0L;
   }

   public void reset() {
      // The shared default is skipped so that its StateSource and Length values stay usable for
      // later getDefault callers.
      if (!this.isDefault()) {
         if (this.fill != null) {
            this.fill.apply();
            this.fill = null;
         }

         if (this.clipPath != null) {
            this.clipPath.apply();
            this.clipPath = null;
         }

         if (this.strokeWidth != null) {
            this.strokeWidth.release();
            this.strokeWidth = null;
         }

         // Enum and array fields are simply dropped. The float, int and boolean fields and flags
         // keep their values.
         this.lineCap = null;
         this.lineJoin = null;
         this.dashes = null;
         this.dashOffset = null;
         if (this.fontFamilies != null) {
            this.fontFamilies.clear();
            this.fontFamilies = null;
         }

         if (this.fontSize != null) {
            this.fontSize.release();
            this.fontSize = null;
         }

         if (this.stroke != null) {
            this.stroke.apply();
            this.stroke = null;
         }
      }

   }

   public final void setScale(float scale) {
      this.scale = scale;
      this.flags |= 1024L;
   }

   public final void setLetterSpacing(int letterSpacing) {
      this.letterSpacing = letterSpacing;
      this.flags |= 32768L;
   }

   public final void setFontColor(StateSource fontColor) {
      this.fontColor = fontColor;
      this.flags |= 2048L;
   }

   public final void setFontSize(Length fontSize) {
      this.fontSize = fontSize;
      this.flags |= 8192L;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
      this.flags |= 131072L;
   }

   public final void restoreDefaults() {
      // Sets enabled, scale, stroke and strokeOpacity to the values getDefault uses, without
      // changing flags, so hasFlag still reports whatever was set before.
      this.enabled = true;
      this.scale = 1.0F;
      this.stroke = State.ZERO;
      this.strokeOpacity = 1.0F;
   }

   public final void setOpacity(float opacity) {
      this.opacity = opacity;
      this.flags |= 2L;
   }

   public final void setFontWeight(int fontWeight) {
      this.fontWeight = fontWeight;
      this.flags |= 16384L;
   }

   public final void setStroke(StateSource stroke) {
      this.stroke = stroke;
      this.flags |= 524288L;
   }

   public final void setDashOffset(Length dashOffset) {
      this.dashOffset = dashOffset;
      this.flags |= 512L;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      SvgStyle copy;
      try {
         copy = (SvgStyle) super.clone();
         if (this.dashes != null) {
            // Cloning the array copies only its slots. The Length objects inside, like
            // strokeWidth, fontSize and the StateSource fields, stay shared with the original.
            copy.dashes = (Length[]) this.dashes.clone();
         }

         if (this.fontFamilies != null) {
            // A new LinkedList keeps reset on one style from clearing the other's font family
            // list.
            copy.fontFamilies = new LinkedList<>(this.fontFamilies);
         }
      } catch (CloneNotSupportedException e) {
         DebugLog.logException(cloneErrorMessage, e);
         // If cloning fails, the exception is logged through DebugLog and a blank style with no
         // flags is returned instead of throwing.
         copy = new SvgStyle();
      }

      return copy;
   }

   public final void setStrokeOpacity(float strokeOpacity) {
      this.strokeOpacity = strokeOpacity;
      this.flags |= 1048576L;
   }

   public final void setFill(StateSource fill) {
      this.fill = fill;
      this.flags |= 1L;
   }

   public final void setFillOpacity(float fillOpacity) {
      this.fillOpacity = fillOpacity;
      this.flags |= 8L;
   }
}
