package fr.pcsoft.wdjava.ui.champs;

import android.widget.AbsoluteLayout;

/** The position and size of a control in its window. */
public class AbsoluteLayoutParams extends AbsoluteLayout.LayoutParams
{
	/**
	 * The order is width, height, then x, y, as AbsoluteLayout takes them.
	 */
	public AbsoluteLayoutParams(int largeur, int hauteur, int x, int y)
	{
		super(largeur, hauteur, x, y);
	}
}
