package fr.pcsoft.wdjava.ui.couleur;

import android.content.res.ColorStateList;

/** A text colour, with another one when the view is disabled. */
public class TextColorStateList extends ColorStateList
{
	public TextColorStateList(int couleur)
	{
		this(couleur, couleur);
	}

	public TextColorStateList(int couleur, int couleurDesactive)
	{
		// The first matching state set wins, and the empty set matches every state, so it must
		// stay last.
		super(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{couleurDesactive, couleur});
	}
}
