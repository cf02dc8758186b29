package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.ui.UiException;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap to an image file. */
public class ImageEncoder
{
	private final Bitmap bitmap;

	public ImageEncoder(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/** Writes the bitmap as PNG (a .png path) or JPEG at the quality; failures are a UiException with the message. */
	public void encode(String path, int quality, int flags, String message) throws UiException
	{
		// The check ignores case, so ".PNG" counts; any other extension, or none, gives JPEG, and
		// PNG ignores the quality.
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		try (FileOutputStream out = new FileOutputStream(path))
		{
			// A refused compress and an I/O failure raise the same message; the IOException detail
			// is lost.
			if (!bitmap.compress(format, quality, out))
				throw new UiException(message);
		}
		catch (IOException e)
		{
			throw new UiException(message);
		}
	}
}
