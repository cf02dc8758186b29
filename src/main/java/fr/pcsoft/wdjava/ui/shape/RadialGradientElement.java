/*
 * Radial gradient node storing cx, cy, rx and ry lengths from parsed attributes. Cases 12 to 15 of
 * EnumIndexMap.attributes fill them in that order, with no sign check on any of them. Other
 * attributes are logged by name and ignored. reset releases and nulls each length that is set,
 * after the superclass reset.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class RadialGradientElement extends TransformableElement {
    Length cx;
    Length cy;
    Length rx;
    Length ry;


    private static final String assertMessage = decrypt(toKeyedChars(""));

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 87;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'W');
        }

        return chars;
    }

    @Override
    public void setLengthAttribute(SvgAttribute attr, Length val) throws SvgParseException {
        // A repeated attribute replaces the earlier Length in its field without releasing it.
        switch (EnumIndexMap.attributes[attr.ordinal()]) {
            case 12:
                this.cx = val;
                return;
            case 13:
                this.cy = val;
                return;
            case 14:
                this.rx = val;
                return;
            case 15:
                this.ry = val;
                return;
            default:
                DebugLog.log(assertMessage + attr.name());
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Each set Length is released, which nulls its unit, and its field is then cleared so the
        // node can be refilled.
        if (this.cx != null) {
            this.cx.release();
            this.cx = null;
        }

        if (this.cy != null) {
            this.cy.release();
            this.cy = null;
        }

        if (this.rx != null) {
            this.rx.release();
            this.rx = null;
        }

        if (this.ry != null) {
            this.ry.release();
            this.ry = null;
        }

    }
}
