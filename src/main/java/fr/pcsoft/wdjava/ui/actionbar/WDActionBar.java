package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window's action bar: the window's title on its colours. Its left button opens the window's
 * sliding menu where it has one, else goes back.
 */
public class WDActionBar
{
	private WDFenetre fenetre;
	/**
	 * White in the 0xBBGGRR form that WDChamp.toArgb converts.
	 */
	private int couleur = 0xFFFFFF;
	private int couleurFond;
	private boolean boutonGauche;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setNom(String nom)
	{
	}

	public void setNote(String note)
	{
	}

	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
	}

	public void setCouleurFond(int couleurFond)
	{
		this.couleurFond = couleurFond;
	}

	public void setParamBoutonGauche(boolean visible, int type, String image, String libelle)
	{
		boutonGauche = visible;
	}

	public void setParamBoutonDroit(boolean visible, int type, String image, String libelle)
	{
	}

	public void setStyleActionBar(int couleur, int couleurFond, boolean transparente)
	{
		this.couleur = couleur;
		this.couleurFond = couleurFond;
	}

	/** The bar is drawn in its background colour; its nine-patch image is not used. */
	public void setImageFond(String image)
	{
	}

	/** Shows the bar in the window's activity. */
	public void appliquer(Activity activite)
	{
		ActionBar barre = activite.getActionBar();
		// An activity whose theme has no action bar is left unchanged.
		if (barre == null)
			return;
		// The title is HTML-escaped inside the font tag, so markup in it shows as text. Only the
		// RGB part is kept, e.g. 0x0000FF (red in BBGGRR) gives #FF0000.
		barre.setTitle(android.text.Html.fromHtml("<font color=\"#" + String.format("%06X", WDChamp.toArgb(couleur) & 0xFFFFFF) + "\">" + android.text.TextUtils.htmlEncode(fenetre.getTitre()) + "</font>", 0));
		barre.setBackgroundDrawable(new ColorDrawable(WDChamp.toArgb(couleurFond)));
		// The home button reaches clicBoutonGauche through WDActivite.onOptionsItemSelected.
		barre.setDisplayHomeAsUpEnabled(boutonGauche);
	}

	/** The left button: opens or closes the sliding menu, or goes back. */
	public void clicBoutonGauche()
	{
		// setFenetre must have been called first.
		if (fenetre.getFenetreCoulissante() != null)
			fenetre.setCoulissanteVisible(!fenetre.isCoulissanteVisible());
		else
			fenetre.getActivite().finish();
	}
}
