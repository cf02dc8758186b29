/*
 * Lower-cases the inserted text using the default locale and returns null unchanged; cursor
 * position and field play no part.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class LowerCaseFormatter implements TextFormatter{
	final MaskInputFormatter owner;
	
	LowerCaseFormatter(final MaskInputFormatter formatter){
		owner = formatter;
	}
	@Override
	public String applyFormat(final String s,final int p,final EditField  fld) {
		return (s!=null)? s.toLowerCase():s;
	}
	
}
