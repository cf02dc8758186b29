package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Base of a window's controls. A control keeps its state (value, position, plane) itself, so that
 * the code may change it while its window is closed; its view is made each time the window opens.
 */
public abstract class WDChamp extends WDObjet
{
	private String nom = "";
	private WDFenetre fenetre;
	private int x, y, largeur, hauteur;
	private int plan;
	protected String valeur = "";
	protected View vue;

	/** Converts a colour (0xBBGGRR, -1 for none) to an Android ARGB colour. */
	public static int toArgb(int couleur)
	{
		if (couleur == -1)
			return 0;
		// Swaps the red and blue bytes and sets full alpha, e.g. 0x0000FF (red) gives 0xFFFF0000.
		// Bits above 0xFFFFFF are dropped, and -1 gives 0, which is fully transparent.
		return 0xFF000000 | ((couleur & 0xFF) << 16) | (couleur & 0xFF00) | ((couleur >> 16) & 0xFF);
	}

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

	public WDFenetre getFenetreMere()
	{
		return fenetre;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getNom()
	{
		return nom;
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	/** The plane that shows the control; 0 shows it on every plane. */
	public void setPlan(int plan)
	{
		this.plan = plan;
	}

	public void setValeurInitiale(String valeur)
	{
		this.valeur = valeur;
	}

	public String getString()
	{
		return valeur;
	}

	public void setValeur(WDObjet valeur)
	{
		// The value is stored even without a view and is shown by creerVue at the next opening.
		this.valeur = valeur.getString();
		if (vue != null)
			majVue();
	}

	/** Makes the control's view for a window being opened. */
	public View creerVue(Context contexte)
	{
		// Each opening makes a new view, and only the newest one is updated.
		vue = creerVueChamp(contexte);
		// Uses the design position and size, for the window's AbsoluteLayout.
		vue.setLayoutParams(new AbsoluteLayoutParams(largeur, hauteur, x, y));
		majVue();
		return vue;
	}

	public View getVue()
	{
		return vue;
	}

	/** Shows the control when the window shows its plane. */
	public void majPlan(int planFenetre)
	{
		// Does nothing before the first view. The window's setPlan applies the plane after
		// creating the views.
		if (vue != null)
			vue.setVisibility(plan == 0 || plan == planFenetre ? View.VISIBLE : View.GONE);
	}

	protected abstract View creerVueChamp(Context contexte);

	/** Shows the control's value in its view. */
	protected abstract void majVue();

	/** The control's initialisation event, run when its window opens. */
	public void init()
	{
	}

	/** Runs the initialisation event with the control as MoiMême. */
	public void executerInit()
	{
		executerEvenement(this::init);
	}

	/** Runs one of the control's events with the control as MoiMême. */
	protected void executerEvenement(Runnable evenement)
	{
		// The previous MoiMême is restored in finally, so nested events and exceptions leave the
		// outer value intact.
		WDObjet precedent = WDContexte.setMoiMeme(this);
		try
		{
			evenement.run();
		}
		finally
		{
			WDContexte.setMoiMeme(precedent);
		}
	}
}
