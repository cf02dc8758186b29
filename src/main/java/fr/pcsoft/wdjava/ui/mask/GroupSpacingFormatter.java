package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Classe qui insère un espace entre les tranches de 3 caractères
 * (jusqu'au 9ème caractère).
 */
class GroupSpacingFormatter implements TextFormatter
{

	/**
	 * Référence sur l'éditeur "parent".
	 */
	final MaskInputFormatter	owner;

	GroupSpacingFormatter(MaskInputFormatter pOwner)
	{
		super();
		this.owner = pOwner;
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
		int taille = pText.length();
		StringBuffer res = new StringBuffer(taille + 3);
		int nbCaracteresTranche = 0;

		for (int i = 0; i < taille; i++)
		{
			char c = pText.charAt(i);
			if ((nbCaracteresTranche > 0 && nbCaracteresTranche % 3 == 0)
					&& nbCaracteresTranche <= 9)
			{
				res.append(' ');
			}
			res.append(c);
			nbCaracteresTranche++;
		}
		return res.toString();
	}
}
