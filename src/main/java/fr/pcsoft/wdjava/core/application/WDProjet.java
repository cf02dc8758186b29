package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The running project: its windows, global variables, resources and listeners. */
public abstract class WDProjet
{
	/**
	 * Set by the constructor, so getInstance returns the last project built, or null before any is
	 * built.
	 */
	private static WDProjet instance;

	private final HashMap<String, WDFenetre> fenetres = new HashMap<>();
	private WDFenetre premiereFenetre;
	private String nomProjet = "";
	private int langueCourante;
	private final List<EcouteurProjet> ecouteurs = new ArrayList<>();

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	/** Registers a window under its name; its controls are created now, configured when it opens. */
	protected void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		fenetres.put(nom, fenetre);
		// The window is stored before its controls are created. A second window under the same
		// name replaces the first in the map.
		fenetre.creerChampsFenetre();
	}

	/** The window registered under that name, or null. */
	public WDFenetre getFenetre(String nom, boolean inclureInternes)
	{
		return fenetres.get(nom);
	}

	/** Internal windows are created by the project's field initialisers and shown inside a window. */
	protected void ajouterFenetreInterne(String nom)
	{
	}

	/** Global variables are reached through the project's static fields: nothing else is kept. */
	protected void ajouterVariableGlobale(String nom, WDObjet variable)
	{
	}

	/** The project's languages; the default one is the current one. */
	public void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut)
	{
		// Only the default language is kept; the lists of languages and alphabets are not stored.
		langueCourante = langueDefaut;
	}

	public void setNomCollectionProcedure(String[] noms)
	{
	}

	public void ajouterEcouteurProjet(EcouteurProjet ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	/** Runs the project's initialisation: its resources, then its global variables. */
	public void initialiserProjet(String nom, String type, String[] argv)
	{
		nomProjet = nom;
		// Resources are declared first, so the files registered by declarerRessources can already
		// be reached from initProjet.
		declarerRessources();
		initProjet();
	}

	public abstract void initProjet();

	protected void declarerRessources()
	{
	}

	protected void ajouterFichierAssocie(String nom, int id, String cheminExtraction)
	{
		ResourceRegistry.register(nom, id, cheminExtraction);
	}

	/** Opens the project's first window. */
	public void lancerProjet(String nomPremiereFenetre)
	{
		// Kept so that onFermetureFenetre and terminerApplication can recognise the first window.
		premiereFenetre = fenetres.get(nomPremiereFenetre);
		ouvrirFenetre(premiereFenetre);
	}

	/** Starts the activity of a window (the WDActiviteFenetre class nested in the window's class). */
	public void ouvrirFenetre(WDFenetre fenetre)
	{
		try
		{
			// The activity class is found by name: a window of class a.B opens
			// a.B$WDActiviteFenetre. A missing nested class becomes an IllegalStateException.
			Intent intent = new Intent(WDAppManager.getContext(), Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre"));
			Context contexte = ActivityProvider.getCurrentActivity();
			// With no activity in front, the application context starts the activity, which
			// Android allows only in a new task.
			if (contexte == null)
			{
				contexte = WDAppManager.getContext();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			contexte.startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Called when a window closes: closing the first window closes the project, and its listeners are told. */
	public void onFermetureFenetre(WDFenetre fenetre)
	{
		// Closing any other window changes nothing here.
		if (fenetre != premiereFenetre)
			return;
		// This loop iterates over a copy, so a listener may register another listener while it is
		// being told.
		for (EcouteurProjet ecouteur : new ArrayList<>(ecouteurs))
			ecouteur.onFermetureProjet();
	}

	public String getNomProjet()
	{
		return nomProjet;
	}

	/** The application's name, from its resources. */
	public String getNomApplication()
	{
		// The id must name a string resource; otherwise getString throws.
		return WDAppManager.getContext().getString(getIdNomApplication());
	}

	/** Ends the application: the project closes and its windows with it. */
	public void terminerApplication()
	{
		// finishAffinity ends the first window's activity and the activities below it in its task
		// with the same affinity. Nothing happens while that window has no activity.
		if (premiereFenetre != null && premiereFenetre.getActivite() != null)
			premiereFenetre.getActivite().finishAffinity();
	}

	/** The date mask of the project: the device's short date format. */
	public String getFormatMasqueDate()
	{
		return "DD/MM/YYYY";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}

	/** The month names, comma-separated, in the project's language. */
	public String getMoisAnnee()
	{
		// getMonths may hold a 13th entry, which copyOf cuts off, leaving twelve names.
		return String.join(",", java.util.Arrays.copyOf(java.text.DateFormatSymbols.getInstance().getMonths(), 12));
	}

	/** The day names from Monday, comma-separated, in the project's language. */
	public String getJourSemaine()
	{
		String[] jours = java.text.DateFormatSymbols.getInstance().getWeekdays();
		// getWeekdays is indexed from 1 (Sunday) to 7 and index 0 is empty, so Monday is taken
		// first and Sunday is put last.
		return String.join(",", jours[2], jours[3], jours[4], jours[5], jours[6], jours[7], jours[1]);
	}

	/** The project's current language (the one given to setLangueProjet). */
	public int getLangueCourante()
	{
		return langueCourante;
	}

	/** The project's own format of a relative duration, or null for the runtime's. */
	public String getFormatMasqueDureeRelative(int index)
	{
		return null;
	}

	public String getSeparateurDecimale()
	{
		return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getDecimalSeparator());
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getMonetaryDecimalSeparator());
	}

	public String getSeparateurMillier()
	{
		return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getGroupingSeparator());
	}

	public String getSeparateurMillierMonetaire()
	{
		// This is the same separator as the plain thousands separator.
		return getSeparateurMillier();
	}

	public String getSymboleMonetaire()
	{
		return java.text.DecimalFormatSymbols.getInstance().getCurrencySymbol();
	}

	/** The title for the next wait dialog: the application's name. */
	public String getTitreSuivant()
	{
		return getNomApplication();
	}

	/** The project's local service, which runs threads when the application is in the background: none here. */
	public fr.pcsoft.wdjava.core.service.LocalService getServiceLocal(boolean creer)
	{
		return null;
	}

	/** A secondary thread was created; the project needs nothing more. */
	public void notifCreationThreadWLSecondaire()
	{
	}

	/** Ends the application when nothing keeps it alive: no window is left open. */
	public void checkFinApplication(Object raison)
	{
		// An unset first window equals the null passed on, so onFermetureFenetre still tells the
		// listeners.
		if (premiereFenetre == null || !premiereFenetre.estOuverte())
			onFermetureFenetre(premiereFenetre);
	}

	public boolean isVersionCompatible(int version)
	{
		// version is an API level: 26 is compatible from Android 8.0.
		return android.os.Build.VERSION.SDK_INT >= version;
	}

	public abstract String getVersionApplication();

	public abstract String getNomAPK();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isModeAnsi();

	public abstract String getPackageRacine();

	public abstract int getIdNomApplication();

	public abstract int getIdIconeApplication();

	public abstract int getInfoPlateforme(EWDInfoPlateforme info);
}
