/*
 * Base for paint sources that hold a drawing context and an opacity from 0 to 255, fully opaque at
 * start.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

abstract class AlphaPaint implements AlphaSource {
	final DrawingContext context;
	protected int alpha;

	AlphaPaint(DrawingContext context) {
		this.context = context;

		alpha = 255;
	}

	@Override
	public void setAlpha(int alpha) {
		// Clamps the value into 0..255, so 300 becomes 255 and -5 becomes 0.
		this.alpha = Math.min(Math.max(0, alpha), 255);
	}

	@Override
	public int getAlpha() {
		return alpha;
	}
}
