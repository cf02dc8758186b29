package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Classe qui met le texte saisi en majuscules.
 */
class UpperCaseFormatter2 implements TextFormatter
{

	/**
	 * Référence sur l'éditeur "parent".
	 */
	final MaskInputFormatter	owner;

	UpperCaseFormatter2(MaskInputFormatter pOwner)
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
		if (pText != null)
		{
			pText = pText.toUpperCase();
		}
		return pText;
	}
}
