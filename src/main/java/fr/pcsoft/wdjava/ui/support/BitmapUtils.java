package fr.pcsoft.wdjava.ui.support;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap helpers. */
public class BitmapUtils
{
	/**
	 * The bitmap turned by the angle (degrees) around (px, py), its centre when they are
	 * Integer.MIN_VALUE; the same bitmap when the angle is 0.
	 */
	public static Bitmap rotate(Bitmap bitmap, int angle, int px, int py, int filter)
	{
		// Any multiple of 360, negatives included, returns the input bitmap itself rather than a
		// copy.
		if (angle % 360 == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		// Integer.MIN_VALUE selects the centre: a 100x50 bitmap pivots at (50, 25).
		matrix.setRotate(angle, px == Integer.MIN_VALUE ? bitmap.getWidth() / 2f : px, py == Integer.MIN_VALUE ? bitmap.getHeight() / 2f : py);
		// A non-zero filter turns on bilinear filtering.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter != 0);
	}
}
