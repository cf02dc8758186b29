package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A button: its value is its caption, and a tap runs its clic event. */
public class WDBouton extends WDChamp
{
	protected View creerVueChamp(Context contexte)
	{
		Button bouton = new Button(contexte);
		// The tap runs clic with the button as MoiMême.
		bouton.setOnClickListener(v -> executerEvenement(this::clic));
		return bouton;
	}

	/**
	 * vue is always the Button made by creerVueChamp.
	 */
	protected void majVue()
	{
		((Button) vue).setText(valeur);
	}

	/** The click event. */
	public void clic()
	{
	}
}
