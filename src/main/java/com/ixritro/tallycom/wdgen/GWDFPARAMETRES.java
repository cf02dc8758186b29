/*
 * Describes the PARAMETRES window, where two input fields edit the project variables
 * GWDPTallyCom.vWD_ipserv_tallyCOm and GWDPTallyCom.vWD_port. Each field's init copies its
 * variable into the field, and its modification handler copies the field back on each edit, so the
 * variables follow what the user types. When the window loses focus, perteDeFocus calls
 * GWDCPTallyCom.fWD_sauveParametres. creerChamps must run before initialiserObjet, which
 * initialises and registers each field and the action bar before terminerInitialisation.
 */
package com.ixritro.tallycom.wdgen;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

public class GWDFPARAMETRES extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Shares the project's window object with the activity rather than building a new one.
			return GWDPTallyCom.ms_Project.mWD_PARAMETRES;
		}
	}

	public GWDActionBar1 mWD_ActionBar1;
	public GWDSAI_IPIPX800 mWD_SAI_IPIPX800;
	public GWDSAI_PORTM2MIPX800 mWD_SAI_PORTM2MIPX800;

	protected void creerChamps()
	{
		// Builds the three child objects that initialiserObjet later dereferences. Without this
		// they stay null.
		mWD_SAI_IPIPX800 = new GWDSAI_IPIPX800();
		mWD_SAI_PORTM2MIPX800 = new GWDSAI_PORTM2MIPX800();
		mWD_ActionBar1 = new GWDActionBar1();
	}

	public void initialiserObjet()
	{
		super.setQuid(2657305912691928865l);
		super.setChecksum("784914304");
		super.setNom("PARAMETRES");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(360, 567);
		super.setTitre("Paramètres");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("C:\\Mes Projets Mobile\\TallyCom\\FE_17.png", 8, 0, 1);
		// Contrôleurs
		activerEcoute();
		// Each field is initialised before ajouter registers it under the same name its setNom
		// uses. The action bar is attached last, just before terminerInitialisation.
		mWD_SAI_IPIPX800.initialiserObjet();
		super.ajouter("SAI_IPIPX800", mWD_SAI_IPIPX800);
		mWD_SAI_PORTM2MIPX800.initialiserObjet();
		super.ajouter("SAI_PORTM2MIPX800", mWD_SAI_PORTM2MIPX800);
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
		// The lock call is skipped in the simulator, where enModeSimulateur does not equal false.
		if (WDAPIVM.enModeSimulateur().opEgal(false))
		{
			GWDCPTallyCom.JavaVerrouillageEcran(true);
		}
	}

	/**
	 * Calls the base handler first, then GWDCPTallyCom.fWD_sauveParametres. By then each field's
	 * modification handler has already copied every edit into its project variable.
	 */
	public void perteDeFocus()
	{
		super.perteDeFocus();
		GWDCPTallyCom.fWD_sauveParametres();
	}

	/**
	 * Registers the focus listener. The other two windows leave activerEcoute empty, and this
	 * window is the only one that overrides perteDeFocus.
	 */
	public void activerEcoute()
	{
		super.activerEcouteurFocus();
	}

	/**
	 * Input field labelled "IP :", bound to GWDPTallyCom.vWD_ipserv_tallyCOm through init and
	 * modification.
	 */
	class GWDSAI_IPIPX800 extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFPARAMETRES.this.getWDFenetreThis());
			// The label takes the top 23 units and the input the next 42, so both end at 23 + 42 =
			// 65, inside the field's 67-high initial size.
			super.setRectLibelle(0, 0, 313, 23);
			super.setRectCompPrincipal(0, 23, 313, 42);
			super.setQuid(2657341226004554460l);
			super.setChecksum("870411312");
			super.setNom("SAI_IPIPX800");
			super.setType(20001);
			super.setLibelle("IP :");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(15);
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(22, 60);
			super.setTailleInitiale(313, 67);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("22"));
			super.setTailleMin(0, 0);
			// 2147483647 is Integer.MAX_VALUE, so the field has no practical maximum size.
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setEllipse(0);
			super.setIndication("adresse IP du serveur TallyCom");
			super.setNumTab(-1);
			super.setModeAscenseur(2, 2);
			super.setEffacementAutomatique(false);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(0xffff);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0, "");
			super.setRetraitGauche(2);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0xfe9e15, creerPolice("Droid Sans", -9.0, 1), 3);
			super.setCadreExterieur(1, -1, 0x484848, 0, 4, 4);
			super.setCadreInterne9Images("##SYSTEM##C:\\Mes Projets Mobile\\TallyCom\\ActivAndroid 4-HoloDark_Edt.png?E5_3NP_8_8_8_8", new int[] {1,4,1,4,2,4,1,4,1}, new int[] {8,8,8,8}, 3, 5);
			super.setStyleSaisie(0xffffff, -1, creerPolice("Droid Sans", -8.0, 0));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The base init runs first. Then the object from WDContexte.getMoiMeme() takes the value
		 * of GWDPTallyCom.vWD_ipserv_tallyCOm, so the field opens showing the stored variable.
		 */
		public void init()
		{
			super.init();
			WDContexte.getMoiMeme().setValeur(GWDPTallyCom.vWD_ipserv_tallyCOm);
		}

		/**
		 * Copies in the opposite direction to init on each edit. This keeps the project variable
		 * in step for the save triggered by perteDeFocus.
		 */
		public void modification()
		{
			super.modification();
			GWDPTallyCom.vWD_ipserv_tallyCOm.setValeur(WDContexte.getMoiMeme());
		}

		/**
		 * Registers this field's modification listener, through which edits reach modification
		 * above.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurModification();
		}
	}
	/**
	 * Port field bound to GWDPTallyCom.vWD_port the same way. It sits at y 134, which is the IP
	 * field's end at 60 + 67 = 127 plus a gap of 7.
	 */
	class GWDSAI_PORTM2MIPX800 extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFPARAMETRES.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 313, 23);
			super.setRectCompPrincipal(0, 23, 313, 42);
			super.setQuid(2657341226004685563l);
			super.setChecksum("870542415");
			super.setNom("SAI_PORTM2MIPX800");
			super.setType(20001);
			super.setLibelle("Port UDP :");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(5);
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(22, 134);
			super.setTailleInitiale(313, 67);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("5"));
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setEllipse(0);
			// Only hint text. The shown value comes from init, since setValeurInitiale is an empty
			// string.
			super.setIndication("5004 par défaut");
			super.setNumTab(-1);
			super.setModeAscenseur(2, 2);
			super.setEffacementAutomatique(false);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(0xffff);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0, "");
			super.setRetraitGauche(2);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0xfe9e15, creerPolice("Droid Sans", -9.0, 1), 3);
			super.setCadreExterieur(1, -1, 0x484848, 0, 4, 4);
			super.setCadreInterne9Images("##SYSTEM##C:\\Mes Projets Mobile\\TallyCom\\ActivAndroid 4-HoloDark_Edt.png?E5_3NP_8_8_8_8", new int[] {1,4,1,4,2,4,1,4,1}, new int[] {8,8,8,8}, 3, 5);
			super.setStyleSaisie(0xffffff, -1, creerPolice("Droid Sans", -8.0, 0));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void init()
		{
			super.init();
			WDContexte.getMoiMeme().setValeur(GWDPTallyCom.vWD_port);
		}

		public void modification()
		{
			super.modification();
			// Each port edit is in GWDPTallyCom.vWD_port before a focus loss triggers the save.
			GWDPTallyCom.vWD_port.setValeur(WDContexte.getMoiMeme());
		}

		public void activerEcoute()
		{
			super.activerEcouteurModification();
		}
	}
	/**
	 * Same bar as in the other windows, bound to this window through GWDFPARAMETRES.this.
	 */
	class GWDActionBar1 extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFPARAMETRES.this.getWDFenetreThis());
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
	 * These overrides return constants, so these traits are fixed for every instance.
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
