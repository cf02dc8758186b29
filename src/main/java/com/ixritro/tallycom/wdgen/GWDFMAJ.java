/*
 * Describes the MAJ window, titled "Mise à jour". Its nested activity hands the platform the
 * window object stored in GWDPTallyCom.ms_Project instead of a new one. creerChamps creates the
 * action bar that initialiserObjet later configures and attaches, and declarerGlobale requests the
 * screen lock only when not in the simulator.
 */
package com.ixritro.tallycom.wdgen;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFMAJ extends WDFenetre
{
	/**
	 * The activity and the project share the window object kept in mWD_MAJ.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTallyCom.ms_Project.mWD_MAJ;
		}
	}

	public GWDActionBar1 mWD_ActionBar1;

	/**
	 * Has to run first, since initialiserObjet calls mWD_ActionBar1.initialiserObjet() and would
	 * hit a null field otherwise.
	 */
	protected void creerChamps()
	{
		mWD_ActionBar1 = new GWDActionBar1();
	}

	public void initialiserObjet()
	{
		super.setQuid(2657309417399689743l);
		super.setChecksum("799362462");
		super.setNom("MAJ");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(360, 567);
		super.setTitre("Mise à jour");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("C:\\Mes Projets Mobile\\TallyCom\\FE_17.png", 8, 0, 1);
		// Contrôleurs
		activerEcoute();
		// The bar is configured before ajouterActionBar adds it. The window's own
		// terminerInitialisation follows all of its children.
		mWD_ActionBar1.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar1);
		terminerInitialisation();
	}

	public void declarerGlobale(WDObjet[] pRef)
	{
		super.declarerGlobale(pRef);
		if (pRef != null)
		{
		}
		// In the simulator enModeSimulateur compares unequal to false, so JavaVerrouillageEcran is
		// not called there.
		if (WDAPIVM.enModeSimulateur().opEgal(false))
		{
			GWDCPTallyCom.JavaVerrouillageEcran(true);
		}
	}

	public void activerEcoute()
	{
	}

	/**
	 * Uses GWDFMAJ.this, which needs an enclosing window instance, so the bar cannot be built on
	 * its own.
	 */
	class GWDActionBar1 extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFMAJ.this.getWDFenetreThis());
			super.setNom("ActionBar1");
			super.setNote("");
			super.setCouleur(0xffffff);
			super.setCouleurFond(0xCE9E29);
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(0xffffff, 0xCE9E29, false);
			super.setImageFond("C:\\Mes Projets Mobile\\TallyCom\\ActivAndroid 4-HoloDark_ActionBar.png?_3NP_4_4_4_4");
			super.terminerInitialisation();
		}
	}

	/**
	 * These overrides return fixed values, the same ones the other two windows return.
	 */
	public boolean isMaximisee()
	{
		return(true);
	}

	public boolean isAvecBarreDeTitre()
	{
		return(true);
	}

	public boolean isAvecBarreSysteme()
	{
		return(true);
	}

	public boolean isAvecAscenseurAuto()
	{
		return(true);
	}

	public boolean isThemeDark()
	{
		return(true);
	}

	public boolean isAvecActionBar()
	{
		return(true);
	}

	public String getNomGabarit()
	{
		return("170 ActivAndroid 4-HoloDark");
	}


}
