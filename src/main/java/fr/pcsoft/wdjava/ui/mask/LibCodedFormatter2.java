package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Classe qui transforme le texte saisi à l'aide de deux chaines obscurcies.
 */
class LibCodedFormatter2 implements TextFormatter
{

	/**
	 * variable statiques des chaines obscurcies. 
	 */
	private static final String[]	codes					=
																				{ decode(toChars("")),
																						decode(toChars("")) };

	/**
	 * Référence sur l'éditeur "parent".
	 */
	final MaskInputFormatter							owner;

	LibCodedFormatter2(MaskInputFormatter pOwner)
	{
		super();
		this.owner = pOwner;
	}

	/**
	 * Fonction de decodage des chaines obscures de la class. 
	 * @param pChars char[] liste des caractères obscurs à déchiffrer.
	 * @return String la chaine décode.
	 */
	private static String decode(char[] pChars)
	{
		char c;
		for (int i = 0, taille = pChars.length; taille > i; i++)
		{
			c = pChars[i];
			switch (i % 5)
			{
				case 0:
					c = (char) ('Y' ^ c);
					break;
				case 1:
					c = (char) ('M' ^ c);
					break;
				case 2:
					c = (char) ('\r' ^ c);
					break;
				case 3:
					c = (char) ('K' ^ c);
					break;
				default:
					c = (char) ('t' ^ c);
					break;
			}
			pChars[i] = c;
		}
		return new String(pChars).intern();
	}

	/**
	 * Fonction de conversion des chaines obscures en liste de caractères.
	 * @param pChaine la chaine à convertir
	 * @return char[] le résultat de la conversion en liste de caractères.
	 */
	private static char[] toChars(String pChaine)
	{
		char[] chars = pChaine.toCharArray();
		if (chars.length == 1)
		{
			// chaine d'un seul caractère : chiffrement supplémentaire
			chars[0] ^= 't';
		}
		return chars;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.ui.mask.TextFormatter#applyFormat(java.lang.String,
	 *      int, fr.pcsoft.wdjava.ui.champs.EditField)
	 */
	@Override
	public String applyFormat(String pText,
													int pTailleChaineInitiale,
													EditField pEditField)
	{
		return StringUtils.replaceChars(pText, codes[0], codes[1]);
	}
}
