/*
 * Advances a pen position across text strings and, when the layout's options ask for it, grows to
 * cover each string's glyph box.
 */
package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Rect;
import android.graphics.RectF;

class TextBounds extends RectF implements StringSetter {

	final TextLayout layout;

	private Rect measureBounds = new Rect();

	private RectF glyphBounds = new RectF();

	private float cursorX;

	private float cursorY;

	public TextBounds(TextLayout layout, float cursorX, float cursorY) {
		this.layout = layout;
		this.cursorX = cursorX;
		this.cursorY = cursorY;
	}

	public final float getCursorX() {
		return cursorX;
	}

	@Override
	public void setString(String s) {
		if(layout.holder.options.collectBounds) {
			// Ajoute les bornes du texte, décalées à la position courante
			layout.holder.paint.getTextBounds(s, 0, s.length(), measureBounds);
			glyphBounds.set(measureBounds);
			// getTextBounds reports the box relative to the drawing origin, so it is shifted to
			// the cursor before merging.
			glyphBounds.offset(cursorX, cursorY);
			this.union(glyphBounds);
		}
		// The cursor advances even when bounds are not collected, so later strings start after
		// this one.
		cursorX += layout.holder.paint.measureText(s);
	}
}
