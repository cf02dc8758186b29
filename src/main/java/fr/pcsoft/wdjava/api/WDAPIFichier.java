package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.file.FileUtils;

/** File functions. The current and data folders are both the app's own files folder. */
public class WDAPIFichier
{
	public static WDObjet fRepEnCours()
	{
		// The path has no trailing separator; pass it through completeRep before adding a file
		// name.
		return new WDChaineA(WDAppManager.getRootDir().getAbsolutePath());
	}

	public static WDObjet fRepDonnees()
	{
		// The same folder as fRepEnCours.
		return fRepEnCours();
	}

	public static WDObjet fFichierExiste(String chemin)
	{
		// This is false for a folder, as well as for a missing file.
		return new WDBooleen(FileUtils.getFile(chemin).isFile());
	}
}
