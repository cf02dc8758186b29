/*
 * Rotates an image file in place as a background task. call decodes the file, rotates the bitmap
 * through BitmapUtils.rotate, and writes the result back over the same path with ImageEncoder. It
 * writes only when rotate returns a new bitmap. If the file cannot be decoded, nothing happens.
 * Encoding errors are logged and not propagated, and the task always returns null.
 */
package fr.pcsoft.wdjava.ui.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.core.utils.ResultTask;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.UiException;
import fr.pcsoft.wdjava.ui.dessin.paint.ImageEncoder;

final class BitmapRotateSaveTask extends ResultTask<Void> {
	private static final String[] logMessages = { decryptString(toDecodeChars("")), decryptString(toDecodeChars("")) };
	final String imagePath;
	final int angle;

	BitmapRotateSaveTask(String imagePath, int angle) {
		this.imagePath = imagePath;
		this.angle     = angle;
	}

	private static String decryptString(char[] data) {
		for(int n = 0, max = data.length; max > n; ++n) {
			int mask;
			switch(n % 5) {
				default: mask = 59; break;
				case 0: mask = 71; break;
				case 1: mask = 55; break;
				case 2: mask = 116; break;
				case 3: mask = 97; break;
			}
			data[n] = (char)(data[n] ^mask);
		}
		return (new String(data)).intern();
	}
	private static char[] toDecodeChars(String data) {
		char[] chars = data.toCharArray();
		if(chars.length == 1) chars[0] ^= 59;
		return chars;
	}

	@Override
	public Void call() throws Exception {
		Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath);
		if(originalBitmap != null) {
			// Rotation returns a different object when it produced new pixels. Getting the same
			// object back means there is nothing to write.
			Bitmap rotatedBitmap = BitmapUtils.rotate(originalBitmap, angle, Integer.MIN_VALUE, Integer.MIN_VALUE, 1);
			try {
				if(rotatedBitmap != originalBitmap) {
					ImageEncoder imageEncoder = new ImageEncoder(rotatedBitmap);
					try {
						// The output path is the input path, so the rotated image replaces the
						// original file.
						imageEncoder.encode(imagePath, 100, 0, logMessages[1]);
					} catch (UiException e2) {
						DebugLog.logError(logMessages[0], e2);
					}
				}
			} finally {
				// Both bitmaps are recycled on every path, including after an encoding failure, to
				// free their native pixel memory.
				if(originalBitmap != null) originalBitmap.recycle();
				if(rotatedBitmap != null) rotatedBitmap.recycle();
			}
		}
		return null;
	}
}
