/*
 * Returns a mutable copy of the bitmap in the requested config and recycles the source, so the
 * caller must not use the source after call.
 */
package fr.pcsoft.wdjava.ui.support;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.utils.ResultTask;

final class BitmapCopyTask extends ResultTask<Bitmap> {
	final Bitmap bitmap;
	final Bitmap.Config config;

	BitmapCopyTask(Bitmap bitmap, Bitmap.Config config) {
		this.bitmap = bitmap;
		this.config = config;
	}

	@Override
	public Bitmap call() throws Exception {
		Bitmap copy = bitmap.copy(config, true);
		bitmap.recycle();
		return copy;
	}
}
