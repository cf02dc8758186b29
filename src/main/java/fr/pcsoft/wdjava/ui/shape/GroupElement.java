/*
 * Base for group nodes that gather length attributes into four lists and accept only
 * TransformGroupHolder children. Each mapped attribute appends to its own list, created on first
 * use, so repeated attributes accumulate in arrival order instead of overwriting. addChild checks
 * the child's type before handing it to SvgGroup. reset runs the superclass reset, then releases
 * every stored Length, empties each list and sets it back to null.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.LinkedList;
import java.util.List;

abstract class GroupElement extends SvgGroup {
    /**
     * Each of the four lists stays null until its first attribute arrives, so readers must allow
     * for null.
     */
    public List<Length> children2;
    public List<Length> paths;
    public List<Length> masks;
    public List<Length> clips;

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
                    key = 87;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 85;
            }

            chars[index] = (char) (c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toKeyedChars(String js) {
        char[] chars = js.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'U');
        }

        return chars;
    }

    @Override
    public void setLengthAttribute(SvgAttribute attr, Length len) throws SvgParseException {
        // Cases 1 to 4 fill children2, masks, paths and clips in that order; other mapped values
        // fall to the log line.
        switch (EnumIndexMap.attributes[attr.ordinal()]) {
            case 1:
                if (this.children2 == null) {
                    this.children2 = new LinkedList<>();
                }

                this.children2.add(len);
                return;
            case 2:
                if (this.masks == null) {
                    this.masks = new LinkedList<>();
                }

                this.masks.add(len);
                return;
            case 3:
                if (this.paths == null) {
                    this.paths = new LinkedList<>();
                }

                this.paths.add(len);
                return;
            case 4:
                if (this.clips == null) {
                    this.clips = new LinkedList<>();
                }

                this.clips.add(len);
                return;
            default:
                // An unhandled attribute is logged with its name and dropped, with no exception.
                DebugLog.log(strings[1] + attr.name());
        }
    }

    @Override
    public void addChild(AbstractSvgNode node) throws SvgParseException {
        // The type check comes before super.addChild, so a rejected node is never attached.
        if (!(node instanceof TransformGroupHolder)) {
            throw new SvgParseException(strings[0]);
        }

        super.addChild(node);
    }

    @Override
    public void reset() {
        super.reset();
        if (this.children2 != null) {
            // release sets each Length's unit to null, so any other holder of the same Length
            // object also sees a null unit afterwards.
            for (Length length : this.children2) {
                length.release();
            }

            this.children2.clear();
            this.children2 = null;
        }

        if (this.masks != null) {
            for (Length length : this.masks) {
                length.release();
            }

            this.masks.clear();
            this.masks = null;
        }

        if (this.paths != null) {
            for (Length length : this.paths) {
                length.release();
            }

            this.paths.clear();
            this.paths = null;
        }

        if (this.clips != null) {
            for (Length length : this.clips) {
                length.release();
            }

            this.clips.clear();
            this.clips = null;
        }

    }
}
