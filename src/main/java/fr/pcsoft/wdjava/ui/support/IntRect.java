/*
 * Mutable integer rectangle stored as left, top, right and bottom edges, where width and height
 * are derived as differences. Setters either move single edges or rebuild right and bottom from a
 * size. contains and intersects treat the right and bottom edges as exclusive.
 */
package fr.pcsoft.wdjava.ui.support;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class IntRect implements Cloneable {
    private static final String debugTag = decryptString(toDecodeChars(""));
    private int left;
    private int top;
    private int right;
    private int bottom;

    public IntRect() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    public IntRect(int left, int top, int right, int bottom) {
        // Fields are zeroed first and then overwritten by setCoordinates.
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
        setCoordinates(left, top, right, bottom);
    }

    public IntRect(IntRect src) {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
        copyFrom(src);
    }

    /**
     * Strict comparisons mean rectangles that only touch do not intersect: for [0,10) and [10,20),
     * 10 < 10 fails, so the result is false.
     */
    public static final boolean intersects(IntRect a, IntRect b) {
        return a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom;
    }

    private static String decryptString(char[] data) {
        for (int t2 = 0, max = data.length; max > t2; t2++) {
            char c;
            switch (t2 % 5) {
                case 0:
                    c = '9';
                    break;
                case 1:
                    c = 'F';
                    break;
                case 2:
                    c = 28;
                    break;
                case 3:
                    c = 22;
                    break;
                default:
                    c = 'N';
                    break;
            }
            data[t2] = (char) (data[t2] ^ c);
        }
        return new String(data).intern();
    }

    private static char[] toDecodeChars(String data) {
        char[] chars = data.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'N');
        }
        return chars;
    }

    @Override
    public IntRect clone() {
        // Falls back to returning this same instance if super.clone throws, after logging the
        // error.
        IntRect object = this;
        try {
            object = (IntRect) super.clone();
        } catch (CloneNotSupportedException e) {
            DebugLog.logError(debugTag, e);
        }
        return object;
    }

    public final void setRight(int right) {
        this.right = right;
    }

    /**
     * Keeps left and top and moves right and bottom: a rectangle at (3,4) with setSize(10,5) ends
     * at (13,9).
     */
    public final void setSize(int width, int height) {
        this.right = this.left + width;
        this.bottom = this.top + height;
    }

    public final void setRect(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = this.left + width;
        this.bottom = this.top + height;
    }

    /**
     * With keepWidthHeight, right and bottom shift by the same delta, so (0,0,10,10) moved to
     * (5,5) becomes (5,5,15,15). Without it, only left and top move, giving (5,5,10,10) and a
     * smaller size.
     */
    public final void moveTo(int newX, int newY, boolean keepWidthHeight) {
        if (keepWidthHeight) {
            this.right += newX - this.left;
            this.bottom += newY - this.top;
        }
        this.left = newX;
        this.top = newY;
    }

    public final void copyFrom(IntRect src) {
        this.left = src.left;
        this.top = src.top;
        this.right = src.right;
        this.bottom = src.bottom;
    }

    public final boolean contains(float x, float y) {
        // An empty or inverted rectangle contains nothing. Otherwise left and top are inclusive
        // and right and bottom exclusive, so in (0,0,10,10) x=10 is outside.
        return this.left < this.right && this.top < this.bottom && x >= ((float) this.left) && x < ((float) this.right) && y >= ((float) this.top) && y < ((float) this.bottom);
    }

    public final int centerX() {
        // The arithmetic shift floors toward negative infinity: (-3 + 0) >> 1 is -2. The int sum
        // can overflow for very large edges.
        return (this.left + this.right) >> 1;
    }

    public final void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public final void setCoordinates(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getLeft() {
        return this.left;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final int getTop() {
        return this.top;
    }

    public final void setLeft(int left) {
        this.left = left;
    }

    public final int centerY() {
        return (this.top + this.bottom) >> 1;
    }

    public final int getWidth() {
        return this.right - this.left;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getBottom() {
        return this.bottom;
    }
}
