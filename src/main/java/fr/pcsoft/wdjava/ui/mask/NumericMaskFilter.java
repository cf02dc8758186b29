/*
 * Implements a numeric input mask for an edit field, turning a mask string into validation rules
 * and display formatting. setText must run first: it resolves predefined masks, reads separators
 * and the currency symbol from the project, and calls parsePattern to build the digit counts, the
 * regular expression and the DecimalFormat. During typing, the formatValue overloads that take an
 * EditField splice the keystroke into the current text, check it against the regex and push a
 * normalised value into the bound control's internal value. formatValue(String) and formatDisplay
 * go the other way, building display text from an internal value by walking the mask characters.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;
import fr.pcsoft.wdjava.ui.champs.InputField;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

public class NumericMaskFilter implements MaskedInput {
    /*
    =================================================================
    	Variables
    =================================================================
    */
    private              String       mask                     = ""; //$NON-NLS-1$
    /**
     * Number of '0' or '9' placeholders before the ',' of the mask; it caps the formatter's
     * integer digits and sets the overflow limit in formatValue(String).
     */
    private              int          integerDigits            = 0;
    /**
     * Number of placeholders after the ','; mandatoryFractionDigits counts only the '0' ones among
     * them.
     */
    private              int          fractionDigits           = 0;
    /**
     * Total placeholder count; zero selects the fallback regex, and checkAutoFocus compares typed
     * digits against it.
     */
    private              int          digitCount               = 0;
    private              boolean      plusSign                 = false;
    private              boolean      hasDecimal               = false;
    private              String       regex                    = ""; //$NON-NLS-1$
    /**
     * Outcome of the last regex check in a formatValue overload, reported by isValid.
     */
    private              boolean      valid                    = true;
    private              DecimalFormat formatter                = new DecimalFormat();
    private              String        patternText              = ""; //$NON-NLS-1$
    /**
     * Mask index of the first digit placeholder, or -1 until one is found; formatDisplay prints
     * separators before this index literally instead of as grouping separators.
     */
    private              int          firstDigitIndex          = -1;
    private              int          mandatoryFractionDigits  = 0;

    private              boolean      monetary                 = false;

    /**
     * Copied from the replacement flag in formatValueWithFlags and cleared by formatValue.
     */
    private              boolean      replacing                = false;

    private              boolean      percent                  = false;

    /**
     * Set only when setText receives KEY_CURRENCY_MODE; it makes rejected input select all the
     * text and switches formatNumber and formatDisplay to their pass-through or StringUtils paths.
     */
    private              boolean      selectAllOnError         = false;


    /**
     * Both separators are overwritten by setText from project settings or locale defaults.
     */
    private              char         decimalSeparator         = ',';
    private              char         groupingSeparator        = '\u00a0';

    private              String       currencySymbol           = ""; //$NON-NLS-1$

    /**
     * Field whose internal value these methods update; once reset makes it null, every formatting
     * method logs labels[13] and returns its input.
     */
    private              EditField    control      = null;

    /**
     * Mask strings that setText replaces with a predefined mask from labels.
     */
    private final static String KEY_DECIMAL_SEPARATOR = decryptString(toXorChars("")); //$NON-NLS-1$
    private final static String KEY_CURRENCY_MODE = decryptString(toXorChars("")); //$NON-NLS-1$
    private final static String KEY_THOUSANDS_SEPARATOR = decryptString(toXorChars("")); //$NON-NLS-1$

    /**
     * Used as the first three case labels of the index-mod-5 switch in decryptString.
     */
    private static final int     ZERO_FLAG_NONE                           = 0;
    private static final int     ZERO_FLAG_ONE                            = 1;
    private static final int     ZERO_FLAG_TWO                            = 2;

    private static final char    NBSP_CHAR                                = (char) 160;

    /**
     * Strings looked up by index: 13 is the message logged when no control is bound, 10 to 12 are
     * predefined masks, 2 is the formatter pattern and the rest are pieces of the validation
     * regex.
     */
    private static final String[]      labels                                   = 
        {
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars("")), //$NON-NLS-1$
        decryptString(toXorChars(""))  //$NON-NLS-1$
        };

    /**
     * XORs each character in place with a key picked by its index modulo 5, so the caller's array
     * is altered, then returns the interned result.
     */
    private static String decryptString(char[] buffer) {
        char key = 20;

        int limit = buffer.length;
        for (int i = 0; limit > i; i++) {
            switch (i % 5) {
                case ZERO_FLAG_NONE:
                    key = (char) 28;
                    break;
                case ZERO_FLAG_ONE:
                    key = (char) 4;
                    break;
                case ZERO_FLAG_TWO:
                    key = (char) 51;
                    break;
                case 3:
                    key = (char) 120;
                    break;
                default:
                    key = (char) 20;
                    break;
            }

            // Apply XOR transformation to each character
            buffer[i] = (char) (buffer[i] ^ key);
        }

        return new String(buffer).intern();
    }

    /**
     * Copies the string's characters; a one-character input is first XORed with 20, while longer
     * inputs are returned unchanged for decryptString to transform.
     */
    private static char[] toXorChars(String input) {
        int keyIndex = 0;
        char[] chars = input.toCharArray();

        // Single-character inputs get a special fixed XOR transform
        if (chars.length == 1) {
            // Index 0 corresponds to the first (and only) character
            chars[keyIndex] = (char) (20 ^ chars[keyIndex]);
        }

        return chars;
    }

    /*
    =================================================================
    	Constructeurs
    =================================================================
    */
    public NumericMaskFilter(final EditField controle , final boolean datamonetaire) {
        control=controle;
        monetary = datamonetaire;
    }

    /**
     * Aucun parametre n'est pris en compte par ce filtre.
     */
    public static final void setParameter(int parametre, String valeur) {
    }

    /*
    =================================================================
    	Implementation
    =================================================================
    */

    /**
     * @see MaskedInput#getMaxLength()
     */
    @Override
    public final int getMaxLength() {
        // Always 0, so this filter imposes no length.
        return 0;
    }

    /**
     * @see MaskedInput#getLength()
     */
    @Override
    public final int getLength() {
        // Always 0.
        return 0;
    }

    /**
     * @see MaskedInput#formatValue(EditField, String, int, int, MaskedInput)
     */
    @Override
    public String formatValue(EditField champ , String texteAffiche , int _iPositionSaisie , int _iNombreCaracteresSupprimes,MaskedInput filterEndHead) {
        // Rebuilds the text the field would contain after the keystroke and accepts it only if it
        // matches the regex from parsePattern; accepted text goes to the control's internal value,
        // rejected text becomes an empty insertion.
        String chnTexte=texteAffiche;

        if(control==null) {
                DebugLog.log ( labels[13] );
                
                return chnTexte;
        }

        int iPositionSaisie = _iPositionSaisie;
        replacing=false;
        String chnEdit="";
        try {
            // The inserted text replaces the deleted characters at the caret: display "12",
            // position 1, text "5" and no deletion give "152".
            chnEdit=champ.getTexteAffiche().substring(0,iPositionSaisie)+chnTexte+champ.getTexteAffiche().substring((iPositionSaisie+_iNombreCaracteresSupprimes),champ.getTexteAffiche().length());
        } catch (final StringIndexOutOfBoundsException e) {
            // An out-of-range position or deletion count leaves the input untouched and does not
            // change valid.
            return texteAffiche; 
        }

        if (chnEdit.matches(regex)) {
            valid = true;

            chnEdit = chnEdit.replace(decimalSeparator, '.');
            // In percent mode the internal value is the typed figure over 100: "50" is stored as
            // 0.5.
            if (percent) {
                chnEdit = String
                        .valueOf(CoreUtils.toDouble(chnEdit) / 100.0d);
            }
            if (monetary) {
                control.modifValeurInterne(
                        new WDMonetaire(chnEdit).getString());
            } else {
                control.modifValeurInterne(chnEdit);
            }

            // Runs only after the internal value is updated, so focus moves on accepted input
            // only.
            checkAutoFocus(chnEdit);
        } else {
            valid = false;
            if (selectAllOnError) {
                champ.selectionnerTout();
            }
            // Returning an empty string makes the field drop the typed characters.
            chnTexte = ""; //$NON-NLS-1$
        }
        return chnTexte;
    }

    /**
     * @see MaskedInput#formatValueWithFlags(EditField, String, int, int, boolean, boolean, MaskedInput)
     */
    @Override
    public String formatValueWithFlags(EditField champ , String texteAffiche, int _iPositionSaisie , int _iNombreCaracteresSupprimes , boolean _bSuppression , boolean _bRemplacement, MaskedInput filterEndHead )
    {
        // Same flow as formatValue, except that a negative position is let through unchanged, the
        // replacement flag is recorded, and the text passes through prepareText first.
        String chnTexte=texteAffiche;

        if(control==null)
        {
                DebugLog.log ( labels[13] );
                
                return chnTexte;
        }

        if(_iPositionSaisie<0) {
            return chnTexte;
        }
        // The deletion flag is only passed to prepareText.
        replacing=_bRemplacement;

        int iPositionSaisie = _iPositionSaisie;
        chnTexte=prepareText(chnTexte,_bSuppression);
        String chnEdit="";
        try
        {
           chnEdit=champ.getTexteAffiche().substring(0,iPositionSaisie)+chnTexte+champ.getTexteAffiche().substring( (iPositionSaisie+_iNombreCaracteresSupprimes),champ.getTexteAffiche().length());
        }catch (final StringIndexOutOfBoundsException e)
        {
            return texteAffiche;
        }

        if(chnEdit.matches(regex))
        {
            valid = true;

            chnEdit = chnEdit.replace(decimalSeparator, '.');
            if (percent) {
            	chnEdit = String.valueOf(CoreUtils.toDouble(chnEdit)/100.0);
            }
            if (monetary) {
                control.modifValeurInterne(new WDMonetaire(chnEdit).getString());
            } else {
                control.modifValeurInterne(chnEdit);
            }
            checkAutoFocus(chnEdit);
        }
        else
        {
            valid = false;
            if(selectAllOnError)champ.selectionnerTout();
            chnTexte=""; //$NON-NLS-1$
        }
        return chnTexte;
    }

    /**
     * Resets all parse state, reloads separators and the currency symbol from the project, then
     * parses the new mask; it must be called before any input is filtered.
     */
    @Override
    public void setText(String mask){
        // Remplacement des masques predefinis
        if(mask.equals(KEY_DECIMAL_SEPARATOR)) {
            mask = labels[12]; //$NON-NLS-1$
        } else if (mask.equals(KEY_THOUSANDS_SEPARATOR)) {
            mask = labels[11]; //$NON-NLS-1$
        } else if (mask.equals(KEY_CURRENCY_MODE)) {
            mask = labels[10]; //$NON-NLS-1$
            selectAllOnError=true;
        }
        // True only when a mask was already set, so the first call does not redisplay the field's
        // value.
        boolean notify = this.mask.equals("") == false; //$NON-NLS-1$

        integerDigits = 0;
        fractionDigits = 0;
        digitCount = 0;
        plusSign = false;
        hasDecimal = false;
        percent = false;
        regex = ""; //$NON-NLS-1$
        valid = true;
        formatter = new DecimalFormat();
        final DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        boolean toclose = false;
        WDProjet projet = WDProjet.getInstance();
        // An empty project separator falls back to the locale's symbol of the new DecimalFormat; a
        // configured one is written into the symbols, which are reapplied to the formatter
        // afterwards.
        String us = monetary?
                projet.getSeparateurDecimaleMonetaire():projet.getSeparateurDecimale();
        if (StringUtils.isEmpty(us)) {
            decimalSeparator=symbols.getDecimalSeparator();
        } else {
            decimalSeparator = us.charAt(0);
            symbols.setDecimalSeparator(decimalSeparator);
            toclose = true;
        }
        us = monetary?
        		projet.getSeparateurMillierMonetaire():projet.getSeparateurMillier();
        // With no configured grouping separator a non-breaking space is used.
        if (StringUtils.isEmpty(us)) {
        	groupingSeparator = NBSP_CHAR;
        }else {
        	groupingSeparator = us.charAt(0);
        }
        if (toclose) {
            formatter.setDecimalFormatSymbols(symbols);
        }
        if (monetary) {
            WDProjet wdprojet = WDProjet.getInstance();
            // With no project currency symbol the default locale's currency is used; a locale with
            // no currency makes Currency throw IllegalArgumentException, and the symbol becomes
            // empty.
            if (StringUtils.isEmpty(currencySymbol = wdprojet.getSymboleMonetaire())) {
                try {
                    currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
                } catch (IllegalArgumentException err) {
                    currencySymbol = ""; //$NON-NLS-1$
                }
            }
        }
        patternText = ""; //$NON-NLS-1$
        firstDigitIndex = -1;
        mandatoryFractionDigits = 0;
        this.mask = mask;
        parsePattern(this.mask);
        
        // Setting the value again redisplays it under the new mask; the control must be an
        // InputField for these casts to succeed.
        if (notify && this.control != null) {
            ((InputField) this.control).setValeur(((InputField) this.control).getValeur().getString());
        }
    }

    @Override
    public void reset(){
        // Drops the mask, regex, formatter, pattern and control; after this the formatting methods
        // take their no-control path.
        mask = null;
        regex = null;
        formatter = null;
        patternText = null;
        control = null;
    }

    @Override
    public boolean isValid(){
        return valid;
    }

    /**
     * Scans the mask once: '0' and '9' count as digits on the integer or fraction side depending
     * on whether ',' was seen, with '0' also counted as mandatory in the fraction; '+' allows a
     * sign and a single '%' enables percent mode. For "+999,00": plusSign, integerDigits 3,
     * fractionDigits 2, mandatoryFractionDigits 2, digitCount 5, firstDigitIndex 1.
     */
    private void parsePattern(String pattern){
        final StringCharacterIterator characteriterator = new StringCharacterIterator(pattern);
        char character = characteriterator.first();
        for (; characteriterator.getIndex() < characteriterator.getEndIndex(); character = characteriterator.next()) {
            switch (character) {
                case '0':
                    if (firstDigitIndex == -1){
                        firstDigitIndex = characteriterator.getIndex();
                    }
                    if (hasDecimal) {
                        fractionDigits++;
                        mandatoryFractionDigits++;
                    } else {
                        integerDigits++;
                    }
                    digitCount++;
                    break;
                case '9':
                    if (firstDigitIndex == -1){
                        firstDigitIndex = characteriterator.getIndex();
                    }
                    if (hasDecimal) {
                        fractionDigits++;
                    } else {
                        integerDigits++;
                    }
                    digitCount++;
                    break;
                case '$':
                    // A doubled '$' removes one character from the mask field at this index and
                    // skips the second one in the scan; a doubled '%' does the same instead of
                    // setting percent mode.
                    if ((characteriterator.getIndex() < (pattern.length() - 1)) 
                    		&& pattern.charAt(characteriterator.getIndex() + 1) == '$') {
                        mask = mask.substring(0, characteriterator.getIndex())
                                + mask.substring(characteriterator.getIndex() + 1, mask.length());
                        characteriterator.next();
                    }
                    break;
                case '%':
                    if ((characteriterator.getIndex() < (pattern.length() - 1))
                    		&& pattern.charAt(characteriterator.getIndex() + 1) == '%') {
                        mask = mask.substring(0, characteriterator.getIndex())
                                + mask.substring(characteriterator.getIndex() + 1, mask.length());
                        characteriterator.next();
                    } else {
                        percent = true;
                    }
                    break;
                case '+':
                    plusSign = true;
                    break;
                case ',':
                    hasDecimal = true;
                    break;
                default:
                    break;
            }
        }

        // A mask without digit placeholders gets the fixed regex labels[8].
        if (digitCount == 0) {
            regex = labels[8]; //$NON-NLS-1$
        } else {
            // The regex embeds the integer digit count, and the fraction digit count when the mask
            // has a ',', so the regex limits how many digits can be typed on each side.
            if (plusSign) {
                regex = labels[1]; //$NON-NLS-1$
                regex += labels[3] + integerDigits + "";  //$NON-NLS-1$
            } else {
                regex = labels[3] + integerDigits + ""; //$NON-NLS-1$
            }

            // The separator is escaped because it may be a regex metacharacter such as '.'.
            final String str = StringUtils.escapeRegex( String.valueOf(decimalSeparator), false);
            if (hasDecimal) {
                regex += labels[7] + str + labels[0]; //$NON-NLS-1$
                regex += labels[5] + str + labels[9] + fractionDigits // $NON-NLS-2$ $NON-NLS-3$
                    + labels[4];
            } else {
                regex += labels[7] + str + labels[6]; //$NON-NLS-1$
            }
        }

        patternText = ""; //$NON-NLS-1$
        if (hasDecimal) {
            patternText += labels[2]; //$NON-NLS-1$
        }

        formatter.applyPattern(patternText);
        // Grouping size 0 keeps separators out of the formatter's output; formatDisplay inserts
        // them from the mask instead.
        formatter.setGroupingSize(0);
        formatter.setMaximumIntegerDigits(integerDigits);
        formatter.setMinimumIntegerDigits(1);
        if (hasDecimal) {
            // The minimum is fractionDigits minus the '0' count, which is the number of '9'
            // placeholders: "999,90" gives minimum 1 and maximum 2.
            formatter.setMinimumFractionDigits(fractionDigits
                    - mandatoryFractionDigits);
            formatter.setMaximumFractionDigits(fractionDigits);
        }
    }

    /*
    =================================================================
    	Methodes privees
    =================================================================
    */
    private String prepareText(String texte,boolean _bSuppression)
    {
       // Returns the text as given; the deletion flag has no effect.
       return texte;
    }

    /**
     * Indique si la saisie accepte une partie decimale ou un pourcentage.
     */
    public boolean isDecimalInput(){
        return hasDecimal || percent;
    }

    /**
     * Permet d'indiquer si l'on peut saisir un + ou non.
     *
     * @return true si un peut saisir un + false sinon
     */
    public final boolean isPlusSign() {
       return plusSign;
    }

    /**
     * Indique si le masque comporte une partie decimale.
     */
    public final boolean isDecimalMask() {
       return hasDecimal;
    }

    /**
     * Formate une saisie numerique avec le formateur du masque.
     *
     * @param valeur la valeur saisie
     * @return la valeur formatee, ou la valeur d'origine si elle n'est pas numerique
     */
    public String formatNumber(final String valeur) {
    	// Keeps digits, the first decimal separator (as '.') and the first '-' in their original
    	// order and drops all other characters; "1 234,5" with ',' becomes 1234.5. A result the
    	// parser refuses, such as "12-", makes the method return the original text.
    	if (selectAllOnError) {
    		return valeur;
    	}
    	// Empty input is displayed as the formatter's rendering of zero.
    	if (valeur.equals("")) { //$NON-NLS-1$
    		return formatter.format(0.0);
    	}

        final StringBuffer number = new StringBuffer( ""); //$NON-NLS-1$
        final StringCharacterIterator iterator = new StringCharacterIterator(valeur);
        char ch = iterator.first();
        boolean hasDecimalPoint = false;
        boolean hasSign = false;
        while (iterator.getIndex() < iterator.getEndIndex()) {
            if (Character.isDigit(ch)) {
                number.append(ch);
            } else if (ch == decimalSeparator && !hasDecimalPoint) {
                number.append('.');
                hasDecimalPoint = true;
            } else if (ch == '-' && !hasSign) {
                number.append('-');
                hasSign = true;
            }
            ch = iterator.next();
        }

        String result = valeur;
        try {
            if (hasDecimalPoint) {
                result = formatter.format(Double.parseDouble(number.toString()));
            } else {
                result = formatter.format(Long.parseLong(number.toString()));
            }
        } catch (final Exception exception) {
            // Valeur non numerique : la valeur d'origine est conservee
        }
        return result;
    }

    /**
     * Permet de calculer la valeur d'affichage du champ en fonction de la
     * variable interne.
     *
     * @param valeur la variable interne associee au champ
     * @return le texte a afficher dans le champ
     */
    public String formatValue(String valeur) {

    	// Stores the value in the control as a monetary, whole or real figure, then builds the
    	// display text; an integer part too wide for the mask is shown as one '+' per integer
    	// placeholder, so mask "999" with 1234 shows "+++".
    	if (control == null) {
			DebugLog.log(labels[13]);
			return valeur;
		}

    	final double dbl = CoreUtils.toDouble( valeur);
    	if (monetary) {
            control.modifValeurInterne(new WDMonetaire(valeur).getString());
        } else {
            // The value counts as whole when it equals its int truncation; such values go through
            // WDEntier, others through WDReel.
            if (dbl - (int)dbl == 0.0d) {
                control.modifValeurInterne(new WDEntier(dbl).getString());
        	} else {
                control.modifValeurInterne(new WDReel(dbl).getString());
        	}
        }

    	double dbl2 = dbl;
    	if (percent) {
    		dbl2 *= 100.0d;
    	}

    	int iDigits = integerDigits;

    	// Long.toString counts the '-' of a negative value, so a signed mask allows one more
    	// character: -12 gives "-12", length 3.
    	if (plusSign && dbl2 < 0) {
    		iDigits++;
    	}
    	if (new Long((long) dbl2).toString().length() > iDigits) {
    		StringBuffer s = new StringBuffer(""); //$NON-NLS-1$
    		for (int i=0; i<integerDigits; i++) {
    			s.append('+');
    		}
    		valeur = s.toString();
    	} else {
    		valeur = formatDisplay("" + dbl2); //$NON-NLS-1$
    	}
    	return valeur;
    }

    /**
     * Formats the number, then rebuilds the text by walking the mask from the ',' outwards: the
     * integer part right to left, the fraction left to right. Integer digits are consumed from the
     * right; '0' pads with '0' once digits run out, '9' then prints nothing, '+' prints the sign,
     * '$' the currency symbol and other characters are copied.
     */
    public String formatDisplay(String valeur) {

    	valeur = valeur.replace(decimalSeparator, '.');

    	// In currency mode the control's own text is reformatted by StringUtils.formatNumber and
    	// the mask walk is skipped.
    	if (selectAllOnError) {
    		String v = control != null ? ((InputField) control).getString() : valeur;
    		return StringUtils.formatNumber(CoreUtils.toDouble( v),
                    5182);
    	}

    	final double value = CoreUtils.toDouble( valeur);
        String displayText = formatter.format(value);
        final StringBuffer mdl = new StringBuffer(""); //$NON-NLS-1$
    	int pos;
        String sign = ""; //$NON-NLS-1$
        // The leading character of a negative formatted number is cut off, so the mask walk only
        // sees digits and separators.
        if (value < 0) {
        	sign = "";  //$NON-NLS-1$
        	displayText = displayText.substring(1, displayText.length());
        }

        int count = 0;
    	if (hasDecimal) {
    		count = mask.indexOf(',') - 1;
    		pos = displayText.indexOf(decimalSeparator) - 1;
    		// indexOf returned -1: the formatted number has no separator, so every character
    		// belongs to the integer part.
    		if (pos < -1){
    			pos = displayText.length() - 1;
    		}
    	} else {
    		count = mask.length() - 1;
    		pos = displayText.length() - 1;
    	}

    	// No integer characters to consume, so only '0' placeholders and literals produce output.
    	boolean endedinteger = pos < 0;
    	while (count >= 0) {
    		char mch = mask.charAt(count);
    		char ch = 0;
    		if (! endedinteger) {
    			ch = displayText.charAt(pos);
    		}

    		// A '-' reached in the formatted text is stepped over before the mask character is
    		// handled.
    		if (!endedinteger && ch == '-'){
    			pos--;
    		}
    		switch (mch) {
    		case '+':
    			mdl.insert(0, sign);
    			break;
    		case 0x24:
    			mdl.insert(0, currencySymbol);
    			break;
    		case '0':
    			if (endedinteger) {
    				mdl.insert(0, '0');
    			} else {
    				mdl.insert(0, ch);
    				pos--;
    			}
    			break;
    		case '9':
    			if (!endedinteger) {
    				mdl.insert(0, ch);
    				pos--;
    			}
    			break;
    		case '.':
    		case ' ':
    			// Separators left of the first digit placeholder are literal text; further right
    			// they become the grouping separator, and only while digits remain, so "9 999"
    			// shows 12 as "12" with no leading space.
    			if (count < firstDigitIndex){
                	mdl.insert(0, mch);
                }
    			else if (! endedinteger) {
    				mdl.insert(0, groupingSeparator);
    			}
    			break;
    		default:
    			mdl.insert(0, mch);
    			break;
    		}
    		count--;
    		// Once every integer character is used, the walk continues through the mask only for
    		// padding, signs and literals.
    		if (!endedinteger && pos < 0) {
    			endedinteger = true;
    			pos = 0;
    		}
    	}

    	if (hasDecimal) {
    		// If the formatted number has no separator, pos starts past the end, so no fraction
    		// digits are copied and no separator is appended.
    		count = mask.indexOf(',') + 1;
    		pos = displayText.indexOf(decimalSeparator) + 1;
    		if (pos == 0) {
    			pos = displayText.length();
    		} else {
    			mdl.append(decimalSeparator);
    		}
        	boolean end = pos >= displayText.length();
        	while (count < mask.length()) {
        		char mch = mask.charAt(count);
        		char ch = 0;
        		if (!end) {
        			ch = displayText.charAt(pos);
        		}
        		switch (mch) {
        		case '+':
        			mdl.append(sign);
        			break;
        		case 0x24:
        			mdl.append(currencySymbol);
        			break;
        		case '0':
        		case '9':
        			if (! end) {
        				mdl.append(ch);
        				pos++;
        			}
        			break;
        		case '.':
        		case ' ':
        			// In the fraction part a separator becomes the grouping separator while digits
        			// remain, and a plain space afterwards.
        			if (!end) {
        				mdl.append(groupingSeparator);
        			} else {
        				mdl.append(' ');
        			}
        			break;
        		default:
        			mdl.append(mch);
        			break;
        		}
        		count++;
        		if (!end && pos >= displayText.length()) {
        			end = true;
        			pos = 0;
        		}
        	}
       	}
        return mdl.toString();
    }

    /**
     * Moves focus to the next field once the accepted value fills the mask, only when the field
     * has automatic end of input. Digits before the first '.' or decimal separator and digits
     * after it are counted; for mask "99,99" (4 digits, 2 fraction digits), "1.25" has only 3
     * digits but 2 fraction digits, so focus moves.
     */
    private void checkAutoFocus(String valeur) {
        if(control==null) {
                DebugLog.log ( labels[13] );
                
            return;
        }
        if(control.isFinSaisieAutomatique()) {
        	int len = valeur.length();
        	boolean decimal = false;
            int nbChiffres = 0;
            int nbDecimales = 0;
            for (int i=0; i<len; i++) {
            	char ch = valeur.charAt(i);
            	if (Character.isDigit(ch)) {
            		if (decimal) {
            			nbDecimales++;
            		} else {
                    	nbChiffres++;
            		}
            	} else if (ch == '.' || ch == decimalSeparator) {
            		decimal = true;
            	}
            }
        	if (nbChiffres + nbDecimales >= digitCount
        	|| (hasDecimal && nbDecimales >= fractionDigits)) {
        		((InputField)control).transfererFocus();
        	}
        }
    }
}
