/*
 * Holds the start, end and mid lengths of a gradient node, filled from parsed attributes and
 * cleared on reset. setLengthAttribute looks each attribute up in EnumIndexMap.attributes and
 * stores it in one field. A negative mid is rejected with SvgParseException, and any other
 * attribute is logged and ignored. reset runs the superclass reset first, then releases and nulls
 * each length that is set, so the instance can be filled again.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class GradientElement extends TransformableElement {
    Length start;
    Length end;
    Length mid;

    /**
     * Built once when the class loads: index 0 starts the log line for an unhandled attribute, and
     * index 1 is the message for a negative mid.
     */
    private static final String[] strings = new String[]{decrypt(toKeyedChars("")), decrypt(toKeyedChars(""))};

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 17;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 17);
        }

        return chars;
    }

    @Override
    public void setLengthAttribute(SvgAttribute attr, Length val) throws SvgParseException {
        // The case number is the value EnumIndexMap.attributes gives for the attribute's ordinal,
        // not the ordinal itself.
        switch (EnumIndexMap.attributes[attr.ordinal()]) {
            case 9:
                this.start = val;
                return;
            case 10:
                this.end = val;
                return;
            case 11:
                this.mid = val;
                // mid is assigned before the check, so after the exception the field still holds
                // the rejected Length.
                if (this.mid.getValue() < 0.0F) {
                    throw new SvgParseException(strings[1]);
                }
                return;
            default:
                DebugLog.log(strings[0] + attr.name());
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (this.start != null) {
            this.start.release();
            this.start = null;
        }

        if (this.end != null) {
            this.end.release();
            this.end = null;
        }

        if (this.mid != null) {
            this.mid.release();
            this.mid = null;
        }

    }
}
