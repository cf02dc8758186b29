/*
 * Builds an entry field as a vertical LinearLayout holding an optional label TextView above a
 * single-line EditText. Most setters keep nothing. The ones that do store styling that
 * creerVueChamp reads only when a view is made, so their changes reach the screen at the next
 * opening. Typed text flows into valeur through a TextWatcher, and values set by code flow back
 * through majVue.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.ChampNavigable;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.Font;

/** An entry field: a label above an edit text. Its value is the text typed. */
public class WDChampSaisieSimple extends WDChamp implements ChampNavigable
{
	private String libelle = "";
	private String indication = "";
	/**
	 * Character limit; zero or less adds no LengthFilter.
	 */
	private int taille;
	private int couleurLibelle = 0xFFFFFF, couleurSaisie = 0xFFFFFF;
	private Font policeLibelle, policeSaisie;
	private boolean presenceLibelle = true;
	/**
	 * Drawable resource id of the edit frame; it is -1 until set, and only a positive id is
	 * applied.
	 */
	private int cadre = -1;
	private boolean ecouteurModification;
	/**
	 * The EditText of the latest view made; it is null until the first creerVueChamp, and majVue
	 * relies on it existing.
	 */
	private EditText saisie;

	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	public void setQuid(long quid)
	{
	}

	public void setChecksum(String checksum)
	{
	}

	public void setType(int type)
	{
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setNote(String note)
	{
	}

	/** The most characters that the field takes (0 for no limit). */
	public void setTaille(int taille)
	{
		this.taille = taille;
	}

	public void setNavigable(boolean navigable)
	{
	}

	public void setEtatInitial(int etat)
	{
	}

	public void setCadrageHorizontal(int cadrage)
	{
	}

	public void setMotDePasse(boolean motDePasse)
	{
	}

	public void setTypeSaisie(int type)
	{
	}

	/**
	 * The input mask's code is kept, but no filter is applied: the mask patterns are hidden, and a
	 * blank pattern would refuse every keystroke. The length limit (setTaille) applies.
	 */
	public void setMasqueSaisie(WDChaineU masque)
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setVisibleInitial(boolean visible)
	{
	}

	public void setAltitude(int altitude)
	{
	}

	public void setAncrageInitial(int ancrage, int x, int y, int largeur, int hauteur)
	{
	}

	public void setEllipse(int ellipse)
	{
	}

	/** The hint shown while the field is empty. */
	public void setIndication(String indication)
	{
		this.indication = indication;
	}

	public void setNumTab(int numTab)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setEffacementAutomatique(boolean effacement)
	{
	}

	public void setFinSaisieAutomatique(boolean finSaisie)
	{
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setSelectionEnAffichage(boolean selection)
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setClavierEnSaisie(boolean clavier)
	{
	}

	public void setMasqueAffichage(WDChaineU masque)
	{
	}

	public void setParamBtnActionClavier(int action, String libelle)
	{
	}

	public void setRetraitGauche(int retrait)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
		presenceLibelle = presence;
	}

	public void setStyleLibelle(int couleur, Font police, int style)
	{
		couleurLibelle = couleur;
		policeLibelle = police;
	}

	public void setCadreExterieur(int type, int couleurFond, int couleurBord, int epaisseur, int rayonX, int rayonY)
	{
	}

	/** The edit frame: a registered state-list image, drawn behind the edit text. */
	public void setCadreInterne9Images(String image, int[] modes, int[] marges, int type, int option)
	{
		// The looked-up id is stored as is; creerVueChamp applies it only when it is positive.
		cadre = ResourceRegistry.findRegisteredId(image);
	}

	public void setStyleSaisie(int couleur, int couleurFond, Font police)
	{
		couleurSaisie = couleur;
		policeSaisie = police;
	}

	public void activerEcouteurModification()
	{
		// Off by default, so edits update valeur but run no event until this is called.
		ecouteurModification = true;
	}

	/** The modification event, run at each edit when listening is on. */
	public void modification()
	{
	}

	protected View creerVueChamp(Context contexte)
	{
		LinearLayout vueChamp = new LinearLayout(contexte);
		vueChamp.setOrientation(LinearLayout.VERTICAL);
		// Without a label, the EditText is the layout's only child.
		if (presenceLibelle)
		{
			TextView vueLibelle = new TextView(contexte);
			vueLibelle.setText(libelle);
			vueLibelle.setTextColor(toArgb(couleurLibelle));
			if (policeLibelle != null)
				policeLibelle.applyToTextView(vueLibelle);
			vueChamp.addView(vueLibelle);
		}
		// Each opening makes a new EditText, so saisie always points at the view currently shown.
		saisie = new EditText(contexte);
		saisie.setSingleLine(true);
		saisie.setHint(indication);
		saisie.setTextColor(toArgb(couleurSaisie));
		if (policeSaisie != null)
			policeSaisie.applyToTextView(saisie);
		if (cadre > 0)
			saisie.setBackgroundResource(cadre);
		if (taille > 0)
			saisie.setFilters(new InputFilter[]{new InputFilter.LengthFilter(taille)});
		// The text is set before the watcher is attached, so filling the field at creation runs no
		// modification event.
		saisie.setText(valeur);
		saisie.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void afterTextChanged(Editable s)
			{
				// Text equal to valeur comes from majVue's setText, so it is ignored; this keeps
				// values set by code from firing the modification event.
				if (valeur.equals(s.toString()))
					return;
				valeur = s.toString();
				// The event runs through executerEvenement with the field as MoiMême, and the
				// previous MoiMême is restored even if the event throws.
				if (ecouteurModification)
					executerEvenement(WDChampSaisieSimple.this::modification);
			}
		});
		vueChamp.addView(saisie);
		return vueChamp;
	}

	protected void majVue()
	{
		// Comparing first avoids resetting the text, and with it the cursor, when nothing changed.
		if (!saisie.getText().toString().equals(valeur))
			saisie.setText(valeur);
	}

	public void prendreFocus()
	{
		// Does nothing while no view has been made yet.
		if (saisie != null)
			saisie.requestFocus();
	}

	public EditText getSaisie()
	{
		return saisie;
	}
}
