/*
 * Path node that keeps an android Path from the d attribute and checks pathLength.
 * setPathAttribute stores the Path only for d and logs any other attribute. setFloatAttribute
 * accepts only pathLength: it throws SvgParseException when the value is negative and otherwise
 * discards it. The char constants are the SVG path command letters, uppercase for absolute and
 * lowercase for relative. reset drops the Path after the superclass reset.
 */
package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Path;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PathElement extends TransformableElement {

    /**
     * Index 0 is the message for a negative pathLength, and index 1 starts the log line for an
     * unhandled attribute.
     */
    private static final String[] strings = new String[]{decrypt(toKeyedChars("")), decrypt(toKeyedChars(""))};

    public static final char ARC_REL = 'a';
    public static final char SMOOTH_CUBIC_ABS = 'S';
    public static final char CLOSE_REL = 'z';
    public static final char SMOOTH_QUAD_ABS = 'T';
    public static final char SMOOTH_CUBIC_REL = 's';
    public static final char QUAD_REL = 'q';
    public static final char VERTICAL_REL = 'v';
    public static final char MOVE_ABS = 'M';
    public static final char CUBIC_ABS = 'C';
    public static final char MOVE_REL = 'm';
    public static final char HORIZONTAL_REL = 'h';
    public static final char LINE_ABS = 'L';
    public static final char LINE_REL = 'l';
    public static final char VERTICAL_ABS = 'V';
    public static final char CLOSE_ABS = 'Z';
    public static final char CUBIC_REL = 'c';
    public static final char QUAD_ABS = 'Q';
    public static final char HORIZONTAL_ABS = 'H';
    public static final char SMOOTH_QUAD_REL = 't';
    public static final char ARC_ABS = 'A';
    private Path path = null;

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 74;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'J');
        }

        return chars;
    }

    public final Path getPath() {
        return this.path;
    }

    @Override
    public void setFloatAttribute(SvgAttribute attr, float val) throws SvgParseException {
        if (attr != SvgAttribute.pathLength) {
            DebugLog.log(strings[1] + attr.name());
            return;
        }

        // Written as !(val < 0), so 0, positive values and NaN all return here and only strict
        // negatives throw. For example -1 throws, while 0 returns.
        if (!(val < 0.0F)) {
            return;
        }

        throw new SvgParseException(strings[0]);
    }

    @Override
    public void setPathAttribute(SvgAttribute attr, Path val) throws SvgParseException {
        if (attr == SvgAttribute.d) {
            // The Path object is kept by reference and not copied.
            this.path = val;
            return;
        }

        DebugLog.log(strings[1] + attr.name());
    }

    @Override
    public void reset() {
        super.reset();
        // The Path itself is not rewound; only this reference is dropped.
        this.path = null;
    }
}
