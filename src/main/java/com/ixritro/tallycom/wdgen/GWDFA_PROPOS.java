/*
 * Describes the A_PROPOS window. The nested activity returns the window instance held in
 * GWDPTallyCom.ms_Project. creerChamps builds the action bar, and initialiserObjet sets the window
 * properties, then initialises and attaches that bar before terminerInitialisation.
 * declarerGlobale calls GWDCPTallyCom.JavaVerrouillageEcran(true) only when not in the simulator.
 */
package com.ixritro.tallycom.wdgen;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFA_PROPOS extends WDFenetre
{
	/**
	 * Returns the project's existing window field rather than building a new window, so the
	 * activity and the project share one object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTallyCom.ms_Project.mWD_A_PROPOS;
		}
	}

	public GWDActionBar1 mWD_ActionBar1;

	/**
	 * Must run before initialiserObjet, which dereferences mWD_ActionBar1 and would fail on null.
	 */
	protected void creerChamps()
	{
		mWD_ActionBar1 = new GWDActionBar1();
	}

	public void initialiserObjet()
	{
		super.setQuid(2657309885555100504l);
		super.setChecksum("803338068");
		super.setNom("A_PROPOS");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(360, 567);
		super.setTitre("A Propos...");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("C:\\Mes Projets Mobile\\TallyCom\\FE_17.png", 8, 0, 1);
		// Contrôleurs
		activerEcoute();
		// The bar is initialised before ajouterActionBar attaches it, and terminerInitialisation
		// comes last, after the bar is in place.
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
		// opEgal(false) holds only outside the simulator, so a simulator run skips the lock call.
		if (WDAPIVM.enModeSimulateur().opEgal(false))
		{
			GWDCPTallyCom.JavaVerrouillageEcran(true);
		}
	}

	public void activerEcoute()
	{
	}

	/**
	 * This is a non-static inner class, so GWDFA_PROPOS.this binds the bar to the enclosing window
	 * instance.
	 */
	class GWDActionBar1 extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFA_PROPOS.this.getWDFenetreThis());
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
	 * Each of these overrides returns a constant, so these window traits cannot change at run
	 * time.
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
