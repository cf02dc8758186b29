/*
 * Contract for an EditField input mask: maximum and current length, formatting of incoming text
 * from a reason code and position, optionally with two extra flags, plus setting text, validating
 * and resetting.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

public interface MaskedInput {
    public int getMaxLength();
    
    public String formatValue(EditField fld,final String text,int reason, final int p, final MaskedInput pMasque);

    public String formatValueWithFlags(EditField fld, final String text, int reason, int p, boolean triggerZone, boolean insertPoint, MaskedInput pMasque);
    
    public void setText(final String texte);
    
    public boolean isValid();
    
    public int getLength();
    
    public void reset();
    
}
