/*
 * Builds the discreet-mode window: one 100 by 100 image under a coloured action bar with a left
 * button, on a dark theme. declarerGlobale calls JavaVerrouillageEcran(true) off the simulator and
 * sets the project's vWD_moddiscret flag to true. fermeture sets that flag back to false. Its
 * activity class reaches the window through the project's mWD_DISCRET instance.
 */
package com.ixritro.tallycom.wdgen;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDImage;

/** Discreet window: only the tally image; discreet mode is on while it is open. */
public class GWDFDISCRET extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTallyCom.ms_Project.mWD_DISCRET;
		}
	}

	public WDImage mWD_img_tallymd;
	public WDActionBar mWD_ActionBar1;

	protected void creerChamps()
	{
		mWD_img_tallymd = new WDImage();
		mWD_ActionBar1 = new WDActionBar();
	}

	public void initialiserObjet()
	{
		super.setNom("DISCRET");
		super.setTitre("Mode discret");
		super.setImageFond("C:\\Mes Projets Mobile\\TallyCom\\FE_17.png", 8, 0, 1);
		// Each control is attached to this window before it is added under its name.
		mWD_img_tallymd.setFenetre(getWDFenetreThis());
		mWD_img_tallymd.setNom("img_tallymd");
		mWD_img_tallymd.setPositionInitiale(130, 200);
		mWD_img_tallymd.setTailleInitiale(100, 100);
		super.ajouter("img_tallymd", mWD_img_tallymd);
		mWD_ActionBar1.setFenetre(getWDFenetreThis());
		mWD_ActionBar1.setCouleur(0xffffff);
		mWD_ActionBar1.setCouleurFond(0xCE9E29);
		mWD_ActionBar1.setParamBoutonGauche(true, 1, "", "");
		super.ajouterActionBar(mWD_ActionBar1);
		// Runs once every control and the action bar have been added.
		terminerInitialisation();
	}

	public void declarerGlobale(WDObjet[] pRef)
	{
		super.declarerGlobale(pRef);
		// enModeSimulateur always returns false here, so this call runs on every device.
		if (WDAPIVM.enModeSimulateur().opEgal(false))
		{
			GWDCPTallyCom.JavaVerrouillageEcran(true);
		}
		GWDPTallyCom.vWD_moddiscret.setValeur(true);
	}

	protected void fermeture()
	{
		GWDPTallyCom.vWD_moddiscret.setValeur(false);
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
