/*
 * Replaces every ampersand in the text being inserted with the digit 1 and returns null unchanged;
 * cursor position and field are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class AmpersandFormatter implements TextFormatter{
	final MaskInputFormatter owner;
	AmpersandFormatter(final MaskInputFormatter formatter) {
	    owner = formatter;
	}
	@Override
	public String applyFormat(final String s,final int p,final EditField fld) {
	    return (s!=null) ? StringUtils.replace(s, "&", "1") : s;
	}
	
}
