package fr.pcsoft.wdjava.ui.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/** Classe partielle permettant d'afficher une portion d'image d'un Bitmap */
public class CroppedBitmapDrawable extends BitmapDrawable {

	/** Rectangle de la zone d'image à afficher. */
	protected Rect sourceRect = null;

	public CroppedBitmapDrawable(Bitmap bitmap) {
		super(bitmap);
		sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Cette méthode initialise la zone de l'image à afficher.<br>
	 *
	 * @param left
	 *          Abscisse gauche de la zone d'image à afficher.
	 * @param top
	 *          Ordonnée supérieur de la zone d'image à afficher.
	 * @param right
	 *          Abscisse droite de la zone d'image à afficher.
	 * @param bottom
	 *          Ordonnée inférieur de la zone d'image à afficher.
	 */
	public void setSourceRect(int left, int top, int right, int bottom) {
		if (left <= right && top <= bottom && right - left <= getBitmap().getWidth() && bottom - top <= getBitmap().getHeight()) {
			setBounds(0, 0, right - left, bottom - top);
			sourceRect.set(left, top, right, bottom);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(getBitmap(), sourceRect, getBounds(), null);
	}

	@Override
	public int getIntrinsicHeight() {
		return (sourceRect.bottom - sourceRect.top);
	}

	@Override
	public int getIntrinsicWidth() {
		return (sourceRect.right - sourceRect.left);
	}

}
