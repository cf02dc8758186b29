/*
 * Shows a label as a TextView that is coloured once when created; majVue refreshes its text from
 * the value.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A label: its value is its text. */
public class WDLibelle extends WDChamp
{
	private int couleur = 0xFFFFFF;

	/** The text colour, 0xBBGGRR. */
	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
	}

	protected View creerVueChamp(Context contexte)
	{
		TextView texte = new TextView(contexte);
		// The colour is read only here, so a later setCouleur affects only views made afterwards.
		texte.setTextColor(toArgb(couleur));
		return texte;
	}

	protected void majVue()
	{
		((TextView) vue).setText(valeur);
	}
}
