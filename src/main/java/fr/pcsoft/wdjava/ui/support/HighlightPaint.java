/*
 * Draws a translucent grey, filled, rounded rectangle. The paint sets its own colour, alpha and
 * fill style once, and drawHighlight reuses a single RectF on every call.
 */
package fr.pcsoft.wdjava.ui.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Pinceau de dessin d'un rectangle arrondi gris semi-transparent.
 */
public class HighlightPaint extends Paint {

    private RectF bounds;


    public HighlightPaint() {
        bounds = new RectF();
        setColor(Color.GRAY);
        setAlpha(80);
        setStyle(Paint.Style.FILL);
    }


    public final void drawHighlight(Canvas canvas, int left, int top, int width, int height) {
        // Skips drawing when the box would run past the canvas's right or bottom edge; left and
        // top are not checked.
        if (left + width <= canvas.getWidth() && top + height <= canvas.getHeight()) {
            bounds.set(left, top, left + width, top + height);
            float corner = DimensionUtils.dpToPx(5);
            canvas.drawRoundRect(bounds, corner, corner, this);
        }
    }
}
