/*
 * Defines the Android project object for the application: one static instance owns the five
 * windows and the sliding-menu internal window, and registers them by name in its constructor.
 * initProjet creates and registers the project's global variables, then loads or writes the
 * parameters file, then opens a UDP socket on the port global. The launcher's init hands control
 * to initialiserProjet, and its run starts the project on the EXPLOITATION window. The remaining
 * overrides report fixed build settings, screen metrics and bundled resources to the runtime.
 */
package com.ixritro.tallycom.wdgen;

public class GWDPTallyCom extends fr.pcsoft.wdjava.core.application.WDProjet
{
 // Variables globales du projet
 public static fr.pcsoft.wdjava.core.WDObjet vWD_Cle = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_inscrserveur = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_affectation_ok = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_ipserv_tallyCOm = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_port = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_rxUDp = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_nom_cadreur = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_nom_cam = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_lieu_presta = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_info_presta = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_heure_debut = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_heure_fin = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_tally = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_moddiscret = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_gNotificationDebutpresta = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_volumehp = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
 public static fr.pcsoft.wdjava.core.WDObjet vWD_gsFichierConfig = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;

 /**
  * Static initialisers run in textual order, so this instance, with its registered windows, exists
  * before the static block below applies the language and procedure-collection settings to it.
  */
 public static GWDPTallyCom ms_Project = new GWDPTallyCom();
 /**
  * Window objects are created as instance fields, so they exist before the constructor body
  * registers them by name.
  */
 public GWDFMAJ mWD_MAJ = new GWDFMAJ();
 public GWDFA_PROPOS mWD_A_PROPOS = new GWDFA_PROPOS();
 public GWDFEXPLOITATION mWD_EXPLOITATION = new GWDFEXPLOITATION();
 public GWDFPARAMETRES mWD_PARAMETRES = new GWDFPARAMETRES();
 public GWDFDISCRET mWD_DISCRET = new GWDFDISCRET();
 public GWDFIFI_SlidingMenu mWD_FI_SlidingMenu = new GWDFIFI_SlidingMenu();

 static
 {
  ms_Project.setLangueProjet(new int []{1},new int []{0},1);
  ms_Project.setNomCollectionProcedure(new String []{""});
 }
 public GWDPTallyCom()
 {
  super();

  // Ajout des fenêtres du projet
  ajouterFenetre("MAJ",mWD_MAJ);
  ajouterFenetre("A_PROPOS",mWD_A_PROPOS);
  ajouterFenetre("EXPLOITATION",mWD_EXPLOITATION);
  ajouterFenetre("PARAMETRES",mWD_PARAMETRES);
  ajouterFenetre("DISCRET",mWD_DISCRET);
  ajouterFenetreInterne("FI_SlidingMenu");

 }

 // Accès à la fenêtre 1
 public GWDFMAJ getMAJ()
 {
  mWD_MAJ.verifierOuverte();
  return mWD_MAJ;
 }
 // Accès à la fenêtre 2
 public GWDFA_PROPOS getA_PROPOS()
 {
  mWD_A_PROPOS.verifierOuverte();
  return mWD_A_PROPOS;
 }
 // Accès à la fenêtre 3
 public GWDFEXPLOITATION getEXPLOITATION()
 {
  mWD_EXPLOITATION.verifierOuverte();
  return mWD_EXPLOITATION;
 }
 // Accès à la fenêtre 4
 public GWDFPARAMETRES getPARAMETRES()
 {
  mWD_PARAMETRES.verifierOuverte();
  return mWD_PARAMETRES;
 }
 // Accès à la fenêtre 5
 public GWDFDISCRET getDISCRET()
 {
  mWD_DISCRET.verifierOuverte();
  return mWD_DISCRET;
 }
 // Accès à la fenêtre 6
 public GWDFIFI_SlidingMenu getFI_SlidingMenu()
 {
  return mWD_FI_SlidingMenu;
 }

 @Override
 public void initProjet()
 {
  // Initialisation des variables globales
  vWD_Cle = new fr.pcsoft.wdjava.core.types.WDBuffer();
  vWD_Cle.setValeur(fr.pcsoft.wdjava.api.WDAPIHash.hashChaine(0,new fr.pcsoft.wdjava.core.types.WDChaineA("CHANGE_ME")));
  super.ajouterVariableGlobale("",vWD_Cle);
  vWD_inscrserveur = new fr.pcsoft.wdjava.core.types.WDBooleen();
  super.ajouterVariableGlobale("inscrserveur",vWD_inscrserveur);
  vWD_affectation_ok = new fr.pcsoft.wdjava.core.types.WDBooleen();
  super.ajouterVariableGlobale("affectation_ok",vWD_affectation_ok);
  vWD_ipserv_tallyCOm = new fr.pcsoft.wdjava.core.types.WDChaineA();
  vWD_ipserv_tallyCOm.setValeur("");
  super.ajouterVariableGlobale("ipserv_tallyCOm",vWD_ipserv_tallyCOm);
  // The port starts at 5004; the UDP socket opened at the end of this method uses whatever value
  // this global holds by then.
  vWD_port = new fr.pcsoft.wdjava.core.types.WDEntier();
  vWD_port.setValeur(5004);
  super.ajouterVariableGlobale("port",vWD_port);
  vWD_rxUDp = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("",vWD_rxUDp);
  vWD_nom_cadreur = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("nom_cadreur",vWD_nom_cadreur);
  vWD_nom_cam = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("",vWD_nom_cam);
  vWD_lieu_presta = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("lieu_presta",vWD_lieu_presta);
  vWD_info_presta = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("info_presta",vWD_info_presta);
  vWD_heure_debut = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("heure_debut",vWD_heure_debut);
  vWD_heure_fin = new fr.pcsoft.wdjava.core.types.WDChaineA();
  super.ajouterVariableGlobale("heure_fin",vWD_heure_fin);
  // Both flags are set to false explicitly, so tally and moddiscret start off on every launch.
  vWD_tally = new fr.pcsoft.wdjava.core.types.WDBooleen();
  vWD_tally.setValeur(false);
  super.ajouterVariableGlobale("tally",vWD_tally);
  vWD_moddiscret = new fr.pcsoft.wdjava.core.types.WDBooleen();
  vWD_moddiscret.setValeur(false);
  super.ajouterVariableGlobale("moddiscret",vWD_moddiscret);
  // The notification is created once here and wrapped in a WDInstance, so every window that uses
  // this global works with the same notification object.
  vWD_gNotificationDebutpresta = new fr.pcsoft.wdjava.core.poo.WDInstance(new fr.pcsoft.wdjava.notification.WDNotification());
  super.ajouterVariableGlobale("gNotificationDébutpresta",vWD_gNotificationDebutpresta);
  vWD_volumehp = new fr.pcsoft.wdjava.core.types.WDEntier();
  super.ajouterVariableGlobale("",vWD_volumehp);
  vWD_gsFichierConfig = new fr.pcsoft.wdjava.core.types.WDChaineA();
  // completeRep makes sure the data directory ends with a separator before parametres.ini is
  // appended, so a data directory D gives D, a separator, then parametres.ini.
  vWD_gsFichierConfig.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(fr.pcsoft.wdjava.api.WDAPIFichier.fRepDonnees().getString()).opPlus("parametres.ini"));
  super.ajouterVariableGlobale("gsFichierConfig",vWD_gsFichierConfig);
  // This runs after every global has been allocated, so both the load and the save call find each
  // variable in place; the path tested is fRepEnCours followed by a backslash and parametres.ini.
  if ( fr.pcsoft.wdjava.api.WDAPIFichier.fFichierExiste(fr.pcsoft.wdjava.api.WDAPIFichier.fRepEnCours().opPlus("\\parametres.ini").getString()).getBoolean() )
  {
   // le fichier d'initialisation existe on charge la configuration
   GWDCPTallyCom.fWD_chargeParametres();
  }
   else
  {
   // le fichier d'initialisation n'existe pas on le créé
   GWDCPTallyCom.fWD_sauveParametres();
  }
  // This is opened last, so the socket named TallyCom uses the port value left after the
  // parameters were loaded or saved, which is 5004 if nothing replaced it.
  fr.pcsoft.wdjava.api.WDAPISocket.socketCreeUDP(new fr.pcsoft.wdjava.core.types.WDChaineA("TallyCom").getString(),vWD_port.getInt());

 }

 /**
  * The runtime's entry object: init performs project initialisation with no command-line
  * arguments, and run opens EXPLOITATION as the starting window.
  */
 public static class WDLanceur extends fr.pcsoft.wdjava.core.application.WDAbstractLanceur
 {
  @Override
  public void init()
  {
   GWDPTallyCom_InitProjet(null);
  }
  @Override
  public void run()
  {
   ms_Project.lancerProjet("EXPLOITATION");
  }
 }

 @Override
 public String getVersionApplication()
 {
  return "";
 }
 @Override
 public String getNomAPK()
 {
  return "TallyCom";
 }
 @Override
 public boolean isAssistanceAutoHFActive()
 {
  return true;
 }
 @Override
 public boolean isAffectationTableauParCopie()
 {
  return true;
 }
 @Override
 public boolean isModeAnsi()
 {
  return true;
 }
 @Override
 public String getPackageRacine()
 {
  return "com.ixritro.tallycom";
 }
 @Override
 public int getIdNomApplication()
 {
  return com.ixritro.tallycom.R.string.app_name;
 }
 @Override
 public int getIdIconeApplication()
 {
  return com.ixritro.tallycom.R.drawable.tallycom_0;
 }

 @Override
 public int getInfoPlateforme(fr.pcsoft.wdjava.core.application.EWDInfoPlateforme argTypeInfo)
 {
  // Returns fixed metrics for a 360 by 640 screen at 320 dpi; any other value falls through to the
  // final return of 0.
  switch (argTypeInfo)
  {
   case HAUTEUR_BARRE_BAS:
    return 0;
   case HAUTEUR_BARRE_SYSTEME:
    return 25;
   case HAUTEUR_BARRE_TITRE :
    return 25;
   case HAUTEUR_ECRAN:
    return 640;
   case HAUTEUR_ACTION_BAR:
    return 48;
   case DPI_ECRAN:
    return 320;
   case LARGEUR_ECRAN:
   return 360;
  }
  return 0;
 }

 @Override
 protected void declarerRessources()
 {
  // Maps each source file to its packaged resource id, with a third argument given for some
  // entries; the two 0_T.png entries point at the same drawable, so either path resolves to one
  // resource.
  ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TALLYCOM\\ENV_0.PNG",com.ixritro.tallycom.R.drawable.env_0_10,"");
  ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TALLYCOM\\ACTIVANDROID 4-HOLODARK_EDT.PNG?E5_3NP_8_8_8_8",com.ixritro.tallycom.R.drawable.activandroid_4_holodark_edt_9_np3_8_8_8_8_selector,"");
  ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TALLYCOM\\ACTIVANDROID 4-HOLODARK_BTN_STD.PNG?E5_3NP_9_6_10_10",com.ixritro.tallycom.R.drawable.activandroid_4_holodark_btn_std_8_np3_9_6_10_10_selector,"");
  ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TALLYCOM\\FE_17.PNG",com.ixritro.tallycom.R.drawable.fe_17_7,"");
  ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TALLYCOM\\ACTIVANDROID 4-HOLODARK_ACTIONBAR.PNG?_3NP_4_4_4_4",com.ixritro.tallycom.R.drawable.activandroid_4_holodark_actionbar_6_np3_4_4_4_4,"");
  ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TALLYCOM\\IOS_ZR_ARROW.PNG",com.ixritro.tallycom.R.drawable.ios_zr_arrow_5,"");
  ajouterFichierAssocie("1_T.png",com.ixritro.tallycom.R.drawable.a_t_4,"##FILES##/1_T.png");
  ajouterFichierAssocie("0_T.png",com.ixritro.tallycom.R.drawable.a_t_3,"##FILES##/0_T.png");
  ajouterFichierAssocie("C:\\Mes Projets Mobile\\TallyCom\\0_T.png",com.ixritro.tallycom.R.drawable.a_t_3,"##FILES##/0_T.png");
  ajouterFichierAssocie("notif_15.mp3",com.ixritro.tallycom.R.raw.notif_15_2,"##FILES##/notif_15.mp3");
  ajouterFichierAssocie("env_1.png",com.ixritro.tallycom.R.drawable.env_1_1,"##FILES##/env_1.png");
  ajouterFichierAssocie("TallyCom.png",com.ixritro.tallycom.R.drawable.tallycom_0,"");
 }

 /**
  * The launcher calls this with a null argv; initialiserProjet receives the project name and its
  * type label.
  */
 static void GWDPTallyCom_InitProjet(String [] argv)
 {
  ms_Project.initialiserProjet("TallyCom","Application Android",argv);
 }

 /**
  * This drops the static reference, so any later getter call through ms_Project throws a
  * NullPointerException.
  */
 protected static void GWDPTallyCom_TermineProjet()
 {
  ms_Project = null;
 }
}
