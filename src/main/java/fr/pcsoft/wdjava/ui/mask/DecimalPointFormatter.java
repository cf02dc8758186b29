package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Classe pour gérer l'ajout automatique du point décimal.
 */
class DecimalPointFormatter implements TextFormatter
{

	/**
	 * Référence sur l'éditeur "parent".
	 */
	final MaskInputFormatter	owner;

	DecimalPointFormatter(MaskInputFormatter pOwner)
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
		if (pText.length() == 1)
		{
			String texteAffiche = pEditField.getTexteAffiche();
			if (pEditField.getDebutSelection() == pEditField.getFinSelection()
					&& pTailleChaineInitiale >= 1
					&& pTailleChaineInitiale == texteAffiche.length()
					&& Character.isDigit(texteAffiche.charAt(pTailleChaineInitiale - 1))
					&& Character.isDigit(pText.charAt(0))
					&& texteAffiche.length() + 1 < 14)
			{
				// Saisie d'un chiffre en fin de champ après un autre chiffre :
				// ajout automatique du point décimal après le chiffre saisi
				pText = pText + '.';

				MaskInputFormatter.bounds[0] = pEditField.getDebutSelection() + 2;// on positionne le curseur après
				// le point décimal
				MaskInputFormatter.bounds[1] = pEditField.getDebutSelection() + 2;
			}
		}
		return pText;
	}
}
