/*
 * Linear gradient node storing four endpoint lengths from parsed attributes. Cases 7 and 8 of
 * EnumIndexMap.attributes set x2 and x1 and reject negative values. Cases 9 and 10 set y1 and y2
 * with no check. Unhandled attributes are logged with their name. reset releases and nulls each
 * length that is set, after the superclass reset.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class LinearGradientElement extends TransformableElement {
    Length x1;
    Length y1;
    Length x2;
    Length y2;


    /**
     * Index 0 starts the unhandled-attribute log line, and index 1 is shared by both negative
     * checks, so the message does not say whether x1 or x2 failed.
     */
    private static final String[] strings = new String[]{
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
                    key = 53;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 21;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 21);
        }

        return chars;
    }

    @Override
    public void setLengthAttribute(SvgAttribute attr, Length val) throws SvgParseException {
        switch (EnumIndexMap.attributes[attr.ordinal()]) {
            // Case 7 fills x2 and case 8 fills x1; the mapping table decides this, not the field
            // order. Mapped values 9 and 10 here fill y1 and y2, while in GradientElement the same
            // values fill start and end.
            case 7:
                this.x2 = val;
                // The value is stored before the check, so a rejected x2 or x1 stays in its field.
                if (this.x2.getValue() < 0.0F) {
                    throw new SvgParseException(strings[1]);
                }
                return;
            case 8:
                this.x1 = val;
                if (this.x1.getValue() < 0.0F) {
                    throw new SvgParseException(strings[1]);
                }
                return;
            case 9:
                this.y1 = val;
                return;
            case 10:
                this.y2 = val;
                return;
            default:
                DebugLog.log(strings[0] + attr.name());
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (this.y1 != null) {
            this.y1.release();
            this.y1 = null;
        }

        if (this.y2 != null) {
            this.y2.release();
            this.y2 = null;
        }

        if (this.x2 != null) {
            this.x2.release();
            this.x2 = null;
        }

        if (this.x1 != null) {
            this.x1.release();
            this.x1 = null;
        }

    }
}
