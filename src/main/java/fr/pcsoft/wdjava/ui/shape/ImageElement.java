/*
 * Image node holding a transform matrix, an href string and x, y, width and height lengths taken
 * from parsed attributes. Length attributes go through EnumIndexMap.attributes: cases 1 and 2 set
 * x and y, and cases 5 and 6 set width and height and reject negative values. href is the only
 * string attribute kept. Other attributes are logged and ignored. reset drops the transform and
 * href, then releases and nulls each length, after the superclass reset.
 */
package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Matrix;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ImageElement extends SvgGroup implements Transformable {
    private Matrix transform = null;
    private String href = null;
    Length x;
    Length y;
    Length width;
    Length height;


    /**
     * Index 0 is the message for a negative width, index 1 starts the log line for any unhandled
     * attribute, and index 2 is the message for a negative height.
     */
    private static final String[] strings = new String[]{
            decrypt(toKeyedChars("")),
            decrypt(toKeyedChars("")),
            decrypt(toKeyedChars(""))};

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 95;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ '_');
        }

        return chars;
    }

    public final String getHref() {
        return this.href;
    }

    @Override
    public void setTransform(Matrix transform) {
        // The matrix reference is kept as given, so later changes to that Matrix object show
        // through getTransform.
        this.transform = transform;
    }

    @Override
    public void setLengthAttribute(SvgAttribute attr, Length val) throws SvgParseException {
        switch (EnumIndexMap.attributes[attr.ordinal()]) {
            case 1:
                this.x = val;
                return;
            case 2:
                this.y = val;
                return;
            case 5:
                this.width = val;
                // width is stored before the sign check, so on failure the field still holds the
                // rejected value; height below follows the same order.
                if (this.width.getValue() < 0.0F) {
                    throw new SvgParseException(strings[0]);
                }
                return;
            case 6:
                this.height = val;
                if (this.height.getValue() < 0.0F) {
                    throw new SvgParseException(strings[2]);
                }
                return;
            default:
                DebugLog.log(strings[1] + attr.name());
        }
    }

    @Override
    public void setStringAttribute(SvgAttribute attr, String val) throws SvgParseException {
        // Only href is kept; any other string attribute is logged by name.
        if (attr == SvgAttribute.href) {
            this.href = val;
            return;
        }

        DebugLog.log(strings[1] + attr.name());
    }

    @Override
    public Matrix getTransform() {
        return this.transform;
    }

    @Override
    public void reset() {
        super.reset();
        // transform and href are only dropped, while the Length fields are also released.
        this.transform = null;
        this.href = null;
        if (this.x != null) {
            this.x.release();
            this.x = null;
        }

        if (this.y != null) {
            this.y.release();
            this.y = null;
        }

        if (this.width != null) {
            this.width.release();
            this.width = null;
        }

        if (this.height != null) {
            this.height.release();
            this.height = null;
        }

    }
}
