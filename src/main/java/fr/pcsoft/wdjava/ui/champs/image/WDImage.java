package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** An image control: its value is the name of an image of the project ("" shows none). */
public class WDImage extends WDChamp
{
	protected View creerVueChamp(Context contexte)
	{
		ImageView image = new ImageView(contexte);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return image;
	}

	protected void majVue()
	{
		// An empty value skips the lookup; any id not above 0 clears the image instead of keeping
		// the previous one.
		int id = valeur.isEmpty() ? -1 : ResourceRegistry.findRegisteredId(valeur);
		if (id > 0)
			((ImageView) vue).setImageResource(id);
		else
			((ImageView) vue).setImageDrawable(null);
	}
}
