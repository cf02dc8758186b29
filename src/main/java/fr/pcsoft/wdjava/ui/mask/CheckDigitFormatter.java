package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Classe qui ajoute automatiquement la clé de contrôle après la saisie du 8ème chiffre.
 */
class CheckDigitFormatter implements TextFormatter
{

	/**
	 * Référence sur l'éditeur "parent".
	 */
	final MaskInputFormatter	owner;

	CheckDigitFormatter(MaskInputFormatter pOwner)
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
			char c = pText.charAt(0);
			if (Character.isDigit(c))
			{
				String texteAffiche = pEditField.getTexteAffiche();
				if (texteAffiche.length() == 7 && c >= '0' && c <= '9')
				{
					// L'utilisateur vient de saisir le 8eme chiffre
					String aCalculerClef = texteAffiche + pText;
					pText = pText + StringUtils.computeCheckDigit(aCalculerClef);
					MaskInputFormatter.bounds[0] = 8;
					MaskInputFormatter.bounds[1] = 9;
				}
			}
		}
		return pText;
	}
}
