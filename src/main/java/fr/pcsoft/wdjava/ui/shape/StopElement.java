/*
 * Stop node that keeps only an offset float and holds no children. setFloatAttribute stores offset
 * and logs any other attribute. addChild discards the node without error, and getChildren always
 * returns an empty list.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.Collections;
import java.util.List;

final class StopElement extends SvgGroup {
    /**
     * No range check is made: any float, including negative values or values above 1, is stored as
     * given.
     */
    public float offset = 0.0F;

    private static final String assertMessage = decrypt(toKeyedChars(""));

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 9;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ '\t');
        }

        return chars;
    }

    @Override
    public void setFloatAttribute(SvgAttribute attr, float val) throws SvgParseException {
        if (attr == SvgAttribute.offset) {
            this.offset = val;
            return;
        }

        DebugLog.log(assertMessage + attr.name());
    }

    @Override
    public void addChild(AbstractSvgNode node) throws SvgParseException {
    }

    @Override
    public List<AbstractSvgNode> getChildren() {
        // Collections.emptyList is immutable, so callers that try to add to it get
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
