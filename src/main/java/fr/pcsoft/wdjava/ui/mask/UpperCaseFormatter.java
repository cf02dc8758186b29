/*
 * Normalises inserted text with StringUtils.normalize, then upper-cases it with the default
 * locale; null is returned as is.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperCaseFormatter implements TextFormatter{
	final MaskInputFormatter owner;
	
	UpperCaseFormatter(final MaskInputFormatter formatter){
		owner = formatter;
	}
	@Override
	public String applyFormat(final String s,final int p,final EditField fld) {
		return (s!=null)? StringUtils.normalize(s).toUpperCase():s;
	}
	
}
