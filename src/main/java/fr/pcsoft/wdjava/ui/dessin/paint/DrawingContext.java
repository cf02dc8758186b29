package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Paint;

/** The state of a drawing: the paint that its styles apply to. */
public class DrawingContext
{
	/**
	 * One paint per context, shared by every style applied to it.
	 */
	public final Paint paint = new Paint();
}
