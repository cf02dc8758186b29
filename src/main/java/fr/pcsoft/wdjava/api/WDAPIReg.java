/*
 * Wraps IniFile so the generated code gets WDObjet results: iniEcrit returns the write's success
 * as a boolean value, and iniLit returns the text that IniFile reads.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ini.IniFile;

/** .ini file functions. */
public class WDAPIReg
{
	public static WDObjet iniEcrit(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		return new WDBooleen(IniFile.write(section, cle, valeur, fichier));
	}

	public static WDObjet iniLit(String section, String cle, String defaut, String fichier)
	{
		return new WDChaineA(IniFile.read(section, cle, defaut, fichier));
	}
}
