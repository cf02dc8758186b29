package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Paint;

/** Lays out SVG text with the paint and options of its holder. */
final class TextLayout
{
	/**
	 * This holds a reference, not a copy, so changes to the holder's paint or options are seen
	 * here.
	 */
	final Holder holder;

	TextLayout(Holder holder)
	{
		this.holder = holder;
	}

	static final class Holder
	{
		final Paint paint = new Paint();
		final Options options = new Options();
	}

	static final class Options
	{
		/**
		 * False by default.
		 */
		boolean collectBounds;
	}
}
