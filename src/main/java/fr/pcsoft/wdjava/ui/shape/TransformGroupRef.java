/*
 * Group node that records which TransformGroup it belongs to. setParent requires a GroupElement
 * parent. It takes the parent itself when the parent is a TransformGroup, and otherwise copies the
 * parent's own group, so the reference passes downward as nodes are attached. reset clears the
 * reference after GroupElement's reset.
 */
package fr.pcsoft.wdjava.ui.shape;

final class TransformGroupRef extends GroupElement implements TransformGroupHolder {
    private TransformGroup transformGroup = null;


    private static final String assertMessage = decrypt(toKeyedChars(""));

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            switch (index % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 113;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'q');
        }

        return chars;
    }

    @Override
    public void reset() {
        super.reset();
        this.transformGroup = null;
    }

    @Override
    public TransformGroup getTransformGroup() {
        return this.transformGroup;
    }

    @Override
    public void setTransformGroup(TransformGroup transformGroup) {
        this.transformGroup = transformGroup;
    }

    @Override
    public void setParent(ParentNode parent) throws SvgParseException {
        // super.setParent runs before the check, so a refused parent is already recorded when the
        // exception is thrown.
        super.setParent(parent);
        if (!(parent instanceof GroupElement)) {
            throw new SvgParseException(assertMessage);
        }

        // Use the parent itself when it is the transform group, otherwise inherit the parent's one.
        if (parent instanceof TransformGroup) {
            this.setTransformGroup((TransformGroup) parent);
            return;
        }

        // Example: with TransformGroup T, ref A attached to T gets T, and ref B attached to A gets
        // A.getTransformGroup(), which is also T. A GroupElement parent that is not a
        // TransformGroupHolder fails this cast with ClassCastException.
        this.setTransformGroup(((TransformGroupHolder) parent).getTransformGroup());
    }
}
