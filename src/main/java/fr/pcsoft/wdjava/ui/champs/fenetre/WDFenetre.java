package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.ActivityListener;
import fr.pcsoft.wdjava.ui.champs.ChampNavigable;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.font.FontFactory;
import fr.pcsoft.wdjava.ui.menu.OptionMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A window. The generated subclass creates its controls (creerChamps) when the project registers
 * it and configures the window and them (initialiserObjet) when it first opens; each opening builds
 * the views in the activity that shows it.
 */
public abstract class WDFenetre extends WDObjet implements FenetreLayout, UiObject
{
	private String nom = "";
	private String titre = "";
	private int couleurFond;
	private String imageFond;
	/**
	 * Plane 1 is shown at the first opening. Controls on plane 0 show on every plane.
	 */
	private int plan = 1;
	private final List<WDChamp> champs = new ArrayList<>();
	private WDActionBar actionBar;
	private WDFenetre fenetreCoulissante;
	private View vueCoulissante;
	private Activity activite;
	/**
	 * Set at the first creerVueContenu, so initialiserObjet runs once even across several
	 * activities.
	 */
	private boolean initialise;
	private boolean ecouteurFocus;
	private boolean bloqueTouchEvent;
	private String checksum = "";
	private final List<ActivityListener> ecouteursActivite = new ArrayList<>();

	protected void creerChamps()
	{
	}

	public void initialiserObjet()
	{
	}

	/** Creates the window's controls; the project calls it when it registers the window. */
	public void creerChampsFenetre()
	{
		creerChamps();
	}

	public void setQuid(long quid)
	{
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public boolean isFenetre()
	{
		return true;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isColonne()
	{
		return false;
	}

	public String _getNom()
	{
		return nom;
	}

	public UiObject getPere()
	{
		return null;
	}

	public FenetreLayout getFenetreMere()
	{
		return this;
	}

	/** Brings the window's activity to the front. */
	public void prendreFocus()
	{
		if (activite != null)
			activite.getWindow().getDecorView().requestFocus();
	}

	/** The window's persistence node is its name. */
	public void setNomNoeudPersistance(String nom, int type)
	{
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getNomFenetre()
	{
		return nom;
	}

	public String getString()
	{
		return nom;
	}

	public void setType(int type)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setNote(String note)
	{
	}

	public void setCouleur(int couleur)
	{
	}

	public void setCouleurFond(int couleurFond)
	{
		this.couleurFond = couleurFond;
	}

	public void setPositionInitiale(int x, int y)
	{
	}

	/** Windows are maximised: they take the screen whatever their design size. */
	public void setTailleInitiale(int largeur, int hauteur)
	{
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
	}

	public String getTitre()
	{
		return titre;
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

	public void setPersistant(boolean persistant)
	{
	}

	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	/** The background image, a name registered with the project's resources. */
	public void setImageFond(String image, int mode, int x, int y)
	{
		imageFond = image;
	}

	/**
	 * Insertion order is the drawing order and the navigation order. nom is not stored.
	 */
	public void ajouter(String nom, WDChamp champ)
	{
		champs.add(champ);
	}

	public List<WDChamp> getChamps()
	{
		return champs;
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		this.actionBar = actionBar;
	}

	/** The internal window that slides in over this window. */
	public void setFenetreCoulissante(WDFenetre fenetreInterne)
	{
		fenetreCoulissante = fenetreInterne;
	}

	public WDFenetre getFenetreCoulissante()
	{
		return fenetreCoulissante;
	}

	public void terminerInitialisation()
	{
	}

	/** The window's global declarations, run each time it opens. */
	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	/** The window's closing event. */
	protected void fermeture()
	{
	}

	public void activerEcouteurFocus()
	{
		ecouteurFocus = true;
	}

	/** The window's focus loss event; it runs when focus listening is on. */
	public void perteDeFocus()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	/** The controls keep their state while the window is closed, so they may be used at any time. */
	public void verifierOuverte()
	{
	}

	/**
	 * Open exactly while an activity showing the window is alive.
	 */
	public boolean estOuverte()
	{
		return activite != null;
	}

	public Activity getActivite()
	{
		return activite;
	}

	public void ajouterEcouteurActivite(ActivityListener ecouteur)
	{
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(ActivityListener ecouteur)
	{
		ecouteursActivite.remove(ecouteur);
	}

	/** Tells the activity's listeners of an event of its life. */
	public void notifierEcouteursActivite(java.util.function.Consumer<ActivityListener> evenement)
	{
		// Walks a copy, so a listener may add or remove listeners while being told.
		for (ActivityListener ecouteur : new ArrayList<>(ecouteursActivite))
			evenement.accept(ecouteur);
	}

	/** The windows of this project have no option menu. */
	public OptionMenu chercherOptionMenu(int id)
	{
		return null;
	}

	public OptionMenu chercherOptionMenu(String nom)
	{
		return null;
	}

	public boolean isBloqueTouchEvent()
	{
		return bloqueTouchEvent;
	}

	public void setBloqueTouchEvent(boolean bloque)
	{
		bloqueTouchEvent = bloque;
	}

	/** The next entry field after the one that has the focus (the first when none has it), or null. */
	public ChampNavigable getChampNavigableSuivant()
	{
		return champNavigable(1);
	}

	public ChampNavigable getChampNavigablePrecedent()
	{
		return champNavigable(-1);
	}

	private ChampNavigable champNavigable(int sens)
	{
		List<ChampNavigable> navigables = new ArrayList<>();
		int courant = -1;
		for (WDChamp champ : champs)
		{
			// Controls without a view (window closed) or not visible are skipped.
			if (champ instanceof ChampNavigable && champ.getVue() != null && champ.getVue().getVisibility() == View.VISIBLE)
			{
				if (champ.getVue().hasFocus())
					courant = navigables.size();
				navigables.add((ChampNavigable) champ);
			}
		}
		if (navigables.isEmpty())
			return null;
		// Navigation does not wrap around. E.g. with three fields and focus on the second, 1 gives
		// the third and -1 the first. With focus on the third, 1 gives null. With no focus, 1
		// gives the first and -1 the last.
		int suivant = courant < 0 ? (sens > 0 ? 0 : navigables.size() - 1) : courant + sens;
		return suivant >= 0 && suivant < navigables.size() ? navigables.get(suivant) : null;
	}

	public WDActionBar getActionBar()
	{
		return actionBar;
	}

	/** Shows the controls of a plane (and those of every plane). */
	public void setPlan(int plan)
	{
		this.plan = plan;
		for (WDChamp champ : champs)
			champ.majPlan(plan);
	}

	public int getPlan()
	{
		return plan;
	}

	/** A font for the window's controls; style bits: 1 bold, 2 italic, 4 underlined, 8 struck out. */
	public Font creerPolice(String nom, double taille, int style)
	{
		// E.g. style 5 is bold and underlined.
		return FontFactory.getFontWithScale(nom, taille, (style & 1) != 0, (style & 2) != 0, (style & 4) != 0, (style & 8) != 0, true);
	}

	/** Builds the window in the activity that shows it, then runs its opening events. */
	public void ouvrir(Activity activite)
	{
		this.activite = activite;
		FrameLayout racine = new FrameLayout(activite);
		// The content goes in first, so the sliding view added after it is drawn above it.
		racine.addView(creerVueContenu(activite));
		if (fenetreCoulissante != null)
		{
			vueCoulissante = fenetreCoulissante.creerVueContenu(activite);
			// Full height at its own width, hidden until setCoulissanteVisible shows it.
			vueCoulissante.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
			vueCoulissante.setVisibility(View.GONE);
			racine.addView(vueCoulissante);
		}
		activite.setContentView(racine);
		activite.setTitle(titre);
		if (actionBar != null)
			actionBar.appliquer(activite);
		// Applied only after the views exist, since majPlan ignores controls without a view.
		setPlan(plan);
		// Global declarations run with no parameters and before every control's init event.
		declarerGlobale(null);
		for (WDChamp champ : champs)
			champ.executerInit();
	}

	/** The window's controls on its background, as a view; the window is configured the first time. */
	public View creerVueContenu(Context contexte)
	{
		// This also configures the sliding window when its content is built here.
		if (!initialise)
		{
			initialise = true;
			initialiserObjet();
		}
		AbsoluteLayout contenu = new AbsoluteLayout(contexte);
		// Only a positive registered id is used. No image or an unregistered one falls back to the
		// background colour.
		int idImage = imageFond == null ? -1 : ResourceRegistry.findRegisteredId(imageFond);
		if (idImage > 0)
			contenu.setBackgroundResource(idImage);
		else
			contenu.setBackgroundColor(WDChamp.toArgb(couleurFond));
		for (WDChamp champ : champs)
			contenu.addView(champ.creerVue(contexte));
		return contenu;
	}

	/** Shows or hides the sliding internal window. */
	public void setCoulissanteVisible(boolean visible)
	{
		if (vueCoulissante != null)
			vueCoulissante.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean isCoulissanteVisible()
	{
		return vueCoulissante != null && vueCoulissante.getVisibility() == View.VISIBLE;
	}

	/** The activity lost the focus. */
	public void onPerteFocus()
	{
		if (ecouteurFocus)
			perteDeFocus();
	}

	/** The activity that showed the window is gone. */
	public void fermer(Activity activite)
	{
		// Ignores the destruction of an activity that no longer shows the window.
		if (this.activite != activite)
			return;
		this.activite = null;
		// Without the view, isCoulissanteVisible is false and setCoulissanteVisible does nothing
		// until the next opening.
		vueCoulissante = null;
		// The closing event runs before the project is told of the closing.
		fermeture();
		WDProjet.getInstance().onFermetureFenetre(this);
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}
}
