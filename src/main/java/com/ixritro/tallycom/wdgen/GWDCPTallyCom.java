/*
 * Runs a client that talks to a server over a socket named TallyCom. A background loop polls that
 * socket and hands each non-empty message to the main thread, where fWD_traitemenet_RX_UDP updates
 * tally images, registration flags and screen plans held in GWDPTallyCom's shared globals.
 * Registration and assignment fields are saved to parametres.ini in the current directory by
 * fWD_sauveParametres and read back by fWD_chargeParametres, so handlers that change fields save
 * first and reload after. Smaller helpers post a start-of-service notification, mute or set the
 * speaker volume, check the WiFi state and toggle keep-screen-on.
 */
package com.ixritro.tallycom.wdgen;

import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHardware;
import fr.pcsoft.wdjava.api.WDAPINotification;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorThread;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDSerie;

/**
 * Collection de procédures globales du projet TallyCom.
 */
class GWDCPTallyCom extends WDCollProcAndroid
{ 
	/**
	 * This is the body of the automatic socket_UDP procedure, and it loops forever on a worker
	 * thread. finExecProcGlobale therefore runs only if an exception escapes the loop. Apart from
	 * the toast, work is handed to the main thread by procedure name, so renaming a target
	 * procedure without updating its string here breaks dispatch.
	 */
	public static void fWD_socket_UDP_autoWX()
	{
		initExecProcGlobale("socket_UDP");
		try
			{
			
			while (true)
			{
				// While the client is not registered, each pass asks the main thread to run the
				// registration exchange again. This keeps happening until a reply sets
				// vWD_inscrserveur to true.
				if (GWDPTallyCom.vWD_inscrserveur.opEgal(false))
				{
					WDAPIVM.executeThreadPrincipal(new WDChaineA("GWDCPTallyCom.fWD_inscription_AES"));
				}

				// The read result goes into the shared vWD_rxUDp. An empty string means nothing
				// arrived, and the rest of the pass is skipped.
				GWDPTallyCom.vWD_rxUDp.setValeur(WDAPISocket.socketLit(new WDChaineA("TallyCom").getString(), false));
				
				if (GWDPTallyCom.vWD_rxUDp.opDiff(""))
				{
					WDAPIToast.toastAffiche(GWDPTallyCom.vWD_rxUDp.getString(),0,1);
					WDAPIVM.executeThreadPrincipal(new WDChaineA("GWDCPTallyCom.fWD_traitemenet_RX_UDP"),new WDObjet[]{GWDPTallyCom.vWD_rxUDp});
				}
			}
						
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	// Lance socket_UDP en procédure automatique dans un thread
	public static void fWD_socket_UDP()
	{
		WDProcExecutorThread.getInstance().initExecAutoProcedure_GEN("socket_UDP", 1, 10L, 0,0);
	}

	/**
	 * Writes eight keys under CONFIGURATIONS to parametres.ini in the current directory. The two
	 * flags are written as numeric strings so fWD_chargeParametres can turn them back into numbers
	 * with val. Key names here must stay identical to those read there.
	 */
	public static void fWD_sauveParametres()
	{
		initExecProcGlobale("SauveParamètres");
		try
			{
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("NOM_CADREUR"), GWDPTallyCom.vWD_nom_cadreur,WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());						
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("NOM_CAM"), GWDPTallyCom.vWD_nom_cam,WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("LIEU_PRESTA"), GWDPTallyCom.vWD_lieu_presta,WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("INFO_PRESTA"), GWDPTallyCom.vWD_info_presta,WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("heure_D"), GWDPTallyCom.vWD_heure_debut,WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("heure_F"), GWDPTallyCom.vWD_heure_fin,WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("insc_ok"), WDAPINum.numeriqueVersChaine(GWDPTallyCom.vWD_inscrserveur),WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			WDAPIReg.iniEcrit(new WDChaineA("CONFIGURATIONS").getString(), new WDChaineA("affect_ok"), WDAPINum.numeriqueVersChaine(GWDPTallyCom.vWD_affectation_ok),WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString());			
			}
		finally
			{
			finExecProcGlobale();
			}
	}

	/**
	 * Reads the same eight keys back into the globals. vWD_gsFichierConfig is passed as the third
	 * iniLit argument, which is the value returned when a key is missing.
	 */
	public static void fWD_chargeParametres()
	{
		initExecProcGlobale("ChargeParamètres");
		try
			{
			GWDPTallyCom.vWD_nom_cadreur.setValeur(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("NOM_CADREUR").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString())); 
			GWDPTallyCom.vWD_nom_cam.setValeur(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("NOM_CAM").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString()));
			GWDPTallyCom.vWD_lieu_presta.setValeur(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("LIEU_PRESTA").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString()));
			GWDPTallyCom.vWD_info_presta.setValeur(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("INFO_PRESTA").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString()));
			GWDPTallyCom.vWD_heure_debut.setValeur(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("heure_D").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString()));
			GWDPTallyCom.vWD_heure_fin.setValeur(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("heure_F").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString()));
			// val turns the stored string back into a number. For example, "1" gives 1, so the
			// flag becomes true, and "0" gives false.
			GWDPTallyCom.vWD_inscrserveur.setValeur(WDAPIChaine.val(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("insc_ok").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString())));
			GWDPTallyCom.vWD_affectation_ok.setValeur(WDAPIChaine.val(WDAPIReg.iniLit(new WDChaineA("CONFIGURATIONS").getString(),new WDChaineA("affect_ok").getString(), GWDPTallyCom.vWD_gsFichierConfig.getString(), WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString())));
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	/**
	 * Dispatches one received message. Each test is an independent if with no else, so every
	 * matching branch runs. vWD_moddiscret chooses whether the tally image lives on the DISCRET
	 * window or the EXPLOITATION window.
	 */
	public static void fWD_traitemenet_RX_UDP(WDObjet pWD_P1)
	{
		initExecProcGlobale("traitemenet_RX_UDP");
		try
			{
			WDObjet vWD_DataTraitee=WDParametre.traiterParametre(pWD_P1,1,false, 19);
			// "T0" turns the tally off. In discreet mode the image is cleared completely, while
			// normal mode shows 0_T.png.
			if (vWD_DataTraitee.opEgal("T0") & GWDPTallyCom.vWD_moddiscret.opEgal(true))
			{
				GWDPTallyCom.ms_Project.getDISCRET().mWD_img_tallymd.setValeur("");
				GWDPTallyCom.vWD_tally.setValeur(false);
			}
			
			if (vWD_DataTraitee.opEgal("T0") & GWDPTallyCom.vWD_moddiscret.opEgal(false))
			{
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_img_tally.setValeur("0_T.png");
				GWDPTallyCom.vWD_tally.setValeur(false);
			}
		
			// The tally turns on when the message equals the camera name plus "1". For example,
			// with vWD_nom_cam "CAM2", only "CAM21" matches.
			if (vWD_DataTraitee.opEgal(GWDPTallyCom.vWD_nom_cam.opPlus("1")) & GWDPTallyCom.vWD_moddiscret.opEgal(true))
			{
				GWDPTallyCom.ms_Project.getDISCRET().mWD_img_tallymd.setValeur("1_T.png");
				GWDPTallyCom.vWD_tally.setValeur(true);
			}
			
			if (vWD_DataTraitee.opEgal(GWDPTallyCom.vWD_nom_cam.opPlus("1")) & GWDPTallyCom.vWD_moddiscret.opEgal(false))
			{
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_img_tally.setValeur("1_T.png");
				GWDPTallyCom.vWD_tally.setValeur(true);
			}
			
			// "reset" clears both flags and all six text fields, saves the cleared values, reloads
			// them, shows plan 1 and hides sliding window 0.
			if (vWD_DataTraitee.opEgal("reset"))
			{
				GWDPTallyCom.vWD_inscrserveur.setValeur(false);
				GWDPTallyCom.vWD_affectation_ok.setValeur(false);
				
				GWDPTallyCom.vWD_nom_cadreur.setValeur("");
				GWDPTallyCom.vWD_nom_cam.setValeur("");
				GWDPTallyCom.vWD_lieu_presta.setValeur("");		
				GWDPTallyCom.vWD_info_presta.setValeur("");
				GWDPTallyCom.vWD_heure_debut.setValeur("");
				GWDPTallyCom.vWD_heure_fin.setValeur("");
				
				fWD_sauveParametres();
				fWD_chargeParametres();
				GWDPTallyCom.ms_Project.mWD_EXPLOITATION.setPlan(1);
				
				WDAPIFenetre.fenCoulissanteVisible(0,false);
								
			}
			
			// "ok" marks the client as registered but not yet assigned, persists that state and
			// shows plan 3.
			if (vWD_DataTraitee.opEgal("ok"))
			{
				GWDPTallyCom.vWD_inscrserveur.setValeur(true);
				GWDPTallyCom.vWD_affectation_ok.setValeur(false);
				

				fWD_sauveParametres();
				
				GWDPTallyCom.ms_Project.mWD_EXPLOITATION.setPlan(3);
			}
			
			// milieu is 1-based, so positions 1 to 3 form the prefix. The next line removes the
			// prefix by taking everything from position 4. For example,
			// "camC1{Hall{Info{08:00{10:00" becomes "C1{Hall{Info{08:00{10:00". Splitting on "{ "
			// or "{" then yields fields 1 to 5: "C1", "Hall", "Info", "08:00", "10:00".
			if (WDAPIChaine.milieu(vWD_DataTraitee,1,3).opEgal("cam"))
			{
				vWD_DataTraitee.setValeur(WDAPIChaine.milieu(vWD_DataTraitee,4,WDAPIChaine.taille(vWD_DataTraitee).getInt()));
				
				GWDPTallyCom.ms_Project.mWD_EXPLOITATION.setPlan(4);
				
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_lib_cam.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,1,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_lib_lieu_presta.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,2,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_lib_info_presta.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,3,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_sai_heure_debut.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,4,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_sai_heure_fin.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,5,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
			
				// The TERMOK acknowledgement goes to vWD_ipserv_tallyCOm on vWD_port before the
				// assignment flag is set. The same five fields are then copied from the screen
				// into the globals.
				WDAPISocket.socketEcrit(new WDChaineA("TallyCom").getString(), new WDChaineA("TERMOK"), GWDPTallyCom.vWD_ipserv_tallyCOm.getString(), GWDPTallyCom.vWD_port.getInt());
				GWDPTallyCom.vWD_affectation_ok.setValeur(true);	
											
				GWDPTallyCom.vWD_nom_cam.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,1,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.vWD_lieu_presta.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,2,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.vWD_info_presta.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,3,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.vWD_heure_debut.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,4,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.vWD_heure_fin.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,5,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				
				

				// Saving before loading makes the reload read back the values just written, rather
				// than older file contents.
				fWD_sauveParametres();
				fWD_chargeParametres();
			}
			
			// "rd2001$$" and "full" are the only replies fWD_inscription_AES forwards here. This
			// one sets registration true and shows plan 2.
			if (vWD_DataTraitee.opEgal("rd2001$$"))
			{
				GWDPTallyCom.vWD_inscrserveur.setValeur(true);
				
				fWD_sauveParametres();
				GWDPTallyCom.ms_Project.mWD_EXPLOITATION.setPlan(2);
			}
			
			// Setting registration back to false makes the socket loop start sending registration
			// requests again on every pass. Plan 5 is shown.
			if (vWD_DataTraitee.opEgal("full"))
			{
				GWDPTallyCom.vWD_inscrserveur.setValeur(false);
				
				fWD_sauveParametres();
				GWDPTallyCom.ms_Project.mWD_EXPLOITATION.setPlan(5);
			}
			
			
			if (vWD_DataTraitee.opEgal("notif_avnt_presta"))
			{
				fWD_notif_avant_presta();
			}
			
			// For messages with the "mes" prefix, the prefix is stripped as in the "cam" branch.
			// Field 1 goes to lib_messages and field 2 to lib_pendant, and the envelope image
			// env_1.png is shown.
			if (WDAPIChaine.milieu(vWD_DataTraitee,1,3).opEgal("mes"))
			{
				vWD_DataTraitee.setValeur(WDAPIChaine.milieu(vWD_DataTraitee,4,WDAPIChaine.taille(vWD_DataTraitee).getInt()));
				
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_lib_messages.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,1,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));										
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_lib_pendant.setValeur(WDAPIChaine.extraitChaine(vWD_DataTraitee,2,new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")})));
				GWDPTallyCom.ms_Project.getEXPLOITATION().mWD_img_env.setValeur("env_1.png");
												
			}	
			
			if (vWD_DataTraitee.opEgal("HP_OFF"))
			{
				fWD_hP_OFF();
			}
			
			if (vWD_DataTraitee.opEgal("HP_ON"))
			{
				fWD_hP_ON();
			}
			
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	/**
	 * Acts on the current activity's window. true adds FLAG_KEEP_SCREEN_ON and false clears it.
	 */
	public static void JavaVerrouillageEcran(boolean pWD_estVerrou)
	{
		Window mWin = getCurrentActivity().getWindow();
		if ( pWD_estVerrou )
			mWin.addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		else
			mWin.clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ); 
	}
	
	
	/**
	 * Sends the plain text INSCRIPTION, then reads a single reply from the same TallyCom socket.
	 * The reply is decrypted with decrypteStandard using the shared GWDPTallyCom.vWD_Cle in mode
	 * 1. This runs on the main thread, since the socket loop starts it through
	 * executeThreadPrincipal.
	 */
	public static void fWD_inscription_AES()
	{
		initExecProcGlobale("inscription_AES");
		try
			{
			WDObjet vWD_data=new WDBuffer();
			WDObjet vWD_datadecrypt=new WDBuffer();
			vWD_data.setValeur("");
			vWD_datadecrypt.setValeur("");
			WDAPISocket.socketEcrit(new WDChaineA("TallyCom").getString(), new WDChaineA("INSCRIPTION"), GWDPTallyCom.vWD_ipserv_tallyCOm.getString(), GWDPTallyCom.vWD_port.getInt());
			WDAPIToast.toastAffiche(new WDChaineA("INSCRIPTION").getString(),0,1);
			vWD_data.setValeur(WDAPISocket.socketLit(new WDChaineA("TallyCom").getString(), false));	
			// A reply of size 0 means nothing was read, so decryption and dispatch are skipped.
			if (WDAPIChaine.taille(vWD_data).opDiff(0))
			{
				vWD_datadecrypt.setValeur(WDAPICrypt.decrypteStandard(vWD_data,GWDPTallyCom.vWD_Cle,1));
			
				if (vWD_datadecrypt.opEgal("rd2001$$") | vWD_datadecrypt.opEgal("full"))
				{
					// The decrypted reply is stored in the shared vWD_rxUDp and queued on the main
					// thread, so it takes the same path as messages from the loop.
					GWDPTallyCom.vWD_rxUDp.setValeur(vWD_datadecrypt);
					WDAPIVM.executeThreadPrincipal(new WDChaineA("GWDCPTallyCom.fWD_traitemenet_RX_UDP"),new WDObjet[]{GWDPTallyCom.vWD_rxUDp});
				}
			
			
			}
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	
	/**
	 * The prompt to enable WiFi and join the server hotspot appears only when wifiEtat returns 4.
	 * Any other state passes silently.
	 */
	public static void fWD_test_wifi()
	{
		initExecProcGlobale("test_wifi");
		try
			{
			if (WDAPIWiFi.wifiEtat().opEgal(4))
			{
				WDAPIDialogue.info(new WDChaineA("Veuillez activer le WIFI et vous connectez sur le Hotspot du serveur TallyCom").getString());
			}
			
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	/**
	 * Fills the shared vWD_gNotificationDebutpresta with title, message, icon, sound and
	 * vibration, then posts it. It is reached from the "notif_avnt_presta" message.
	 */
	public static void fWD_notif_avant_presta()
	{
		initExecProcGlobale("notif_avant_presta");
		try
			{
			GWDPTallyCom.vWD_gNotificationDebutpresta.setProp(EWDPropriete.PROP_TITRE,"TallyCom alarme :");
			GWDPTallyCom.vWD_gNotificationDebutpresta.setProp(EWDPropriete.PROP_MESSAGE,"Début de la prestation dans 15 minutes..!");
			GWDPTallyCom.vWD_gNotificationDebutpresta.setProp(EWDPropriete.PROP_ICONE,"TallyCom.png");
			GWDPTallyCom.vWD_gNotificationDebutpresta.setProp(EWDPropriete.PROP_SON,"notif_15.mp3");
			GWDPTallyCom.vWD_gNotificationDebutpresta.setProp(EWDPropriete.PROP_VIBRATION,true);
			WDAPINotification.notifAjoute(GWDPTallyCom.vWD_gNotificationDebutpresta);				
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	
	
	/**
	 * The current volume of stream 0 is stored in vWD_volumehp before that stream is set to 0.
	 */
	public static void fWD_hP_OFF()
	{
		initExecProcGlobale("HP_OFF");
		try
			{
			GWDPTallyCom.vWD_volumehp.setValeur(WDAPIHardware.volumeRecupere(0));
			WDAPIHardware.volumeModifie(0,0);//mute HP			
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	public static void fWD_hP_ON()
	{
		initExecProcGlobale("HP_ON");
		try
			{
			// Sets the volume of stream 0 to 255.
			WDAPIHardware.volumeModifie(255,0);
			}
		finally
			{
			finExecProcGlobale();
			}
	}
	
	
	
}
