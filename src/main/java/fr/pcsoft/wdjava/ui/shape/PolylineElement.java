/*
 * Polyline node that collects point coordinates into a FloatDeque. Each points attribute call
 * appends one float, in arrival order. Other float attributes are logged by name and ignored.
 * reset nulls the deque after the superclass reset.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.codec.FloatDeque;

class PolylineElement extends TransformableElement {
    /**
     * Created with each instance, with 8 passed to the FloatDeque constructor.
     */
    FloatDeque points = new FloatDeque(8);


    private static final String assertMessage = decrypt(toKeyedChars(""));

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 67;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'C');
        }

        return chars;
    }

    @Override
    public void setFloatAttribute(SvgAttribute attr, float padding) throws SvgParseException {
        if (attr == SvgAttribute.points) {
            // Values are appended and never replaced, so coordinates build up across calls.
            this.points.addLast(padding);
            return;
        }

        DebugLog.log(assertMessage + attr.name());
    }

    @Override
    public void reset() {
        super.reset();
        this.points = null;
    }
}
