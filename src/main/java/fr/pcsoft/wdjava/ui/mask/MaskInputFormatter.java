/*
 * Configures and applies input masking for an edit field. setMode picks one of 64 numbered modes
 * (0 to 63) and sets a validation pattern, an input pattern, a typing transform, a paste
 * formatter, a length cap and a localized error message. Typed text goes through formatValue or
 * formatValueWithFlags, which run the transform, splice the result into the field's displayed text
 * at the caret and return EMPTY_TEXT when the spliced text fails the validation pattern. Pasted
 * text goes only through the paste formatter. Every regular expression and message key comes from
 * the patterns table, built once at class load through toChars and decode, and the static bounds
 * pair is shared by all instances.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.champs.EditField;

import java.util.regex.Pattern;

/**
 * The formatter objects built in setMode are each given this instance as their constructor
 * argument.
 */
public class MaskInputFormatter implements MaskedInput
{
	/**
	 * Always within 0..63 after setMode, which clamps anything else to MODE_0; reset does not
	 * change it.
	 */
	private int mode=MODE_0;

	/**
	 * When set, the whole text the field would show after an edit must match it, or
	 * formatValueWithFlags returns EMPTY_TEXT instead of the transformed input.
	 */
	private Pattern validPattern=null;

	/**
	 * Applied to typed input only; several modes leave it null, in which case typed text passes
	 * through unchanged before validation.
	 */
	private TextFormatter transform=null;

	/**
	 * Read only through matchesInput; a null pattern makes that method accept any text.
	 */
	private Pattern inputPattern=null;

	/**
	 * Applied to pasted input through applyFormatter; modes 1, 2, 3, 7 and 8 point it at the same
	 * object as transform, so typing and pasting share one formatter.
	 */
	private TextFormatter formatter=null;

	/**
	 * The value -1 means no cap, because truncation in formatValueWithFlags only happens when this
	 * is above zero.
	 */
	private int maxLength=-1;

	/**
	 * Set to a localized message by the modes that define one, to an empty string by setMode
	 * otherwise, and to null by reset.
	 */
	private String errorMessage="";

	/**
	 * Holds the text last handed to the paste formatter; cleared at the start of every
	 * formatValueWithFlags call.
	 */
	private String lastText=null;

	private static final String patternPrefix=decode(toChars(""));

	private static final String patternSuffix=decode(toChars(""));

	private static final String patternDigits=decode(toChars(""));

	private static final String patternSpace=decode(toChars(""));

	/**
	 * Returned by formatValueWithFlags to reject a typed edit whose result fails validPattern.
	 */
	public static final String EMPTY_TEXT=decode(toChars(""));

	private static final String patternSigned=decode(toChars(""));

	private static final String patternDecimal=decode(toChars(""));

	private static final String patternSeparator=decode(toChars(""));

	/**
	 * Lookup table read by setMode and buildPattern; its 12 rows of ten plus two entries give 122
	 * slots, indices 0 to 121, and setMode reaches index 121 in mode 42.
	 */
	private static final String[] patterns={
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
			decode(toChars("")),decode(toChars(""))};

	public static final int MODE_22=22;

	public static final int MODE_27=27;

	public static final int MODE_46=46;

	public static final int MODE_53=53;

	public static final int MODE_13=13;

	public static final int MODE_12=12;

	public static final int MODE_33=33;

	public static final int MODE_21=21;

	public static final int MODE_42=42;

	public static final int MODE_28=28;

	public static final int MODE_45=45;

	public static final int MODE_20=20;

	public static final int MODE_38=38;

	public static final int MODE_2=2;

	public static final int MODE_14=14;

	public static final int MODE_34=34;

	public static final int MODE_41=41;

	public static final int MODE_7=7;

	public static final int MODE_61=61;

	public static final int MODE_17=17;

	public static final int MODE_29=29;

	public static final int MODE_39=39;

	public static final int MODE_19=19;

	public static final int MODE_4=4;

	public static final int MODE_9=9;

	public static final int MODE_15=15;

	public static final int MODE_8=8;

	public static final int MODE_0=0;

	public static final int MODE_63=63;

	public static final int MODE_37=37;

	public static final int MODE_1=1;

	public static final int MODE_31=31;

	public static final int MODE_57=57;

	public static final int MODE_49=49;

	public static final int MODE_26=26;

	public static final int MODE_47=47;

	public static final int MODE_6=6;

	public static final int MODE_36=36;

	public static final int MODE_24=24;

	/**
	 * Exclusive upper bound in setMode: any mode at or above it is replaced by MODE_0.
	 */
	public static final int MODE_64=64;

	public static final int MODE_55=55;

	public static final int MODE_60=60;

	private static final char DECIMAL_POINT='.';

	public static final int MODE_58=58;

	public static final int MODE_35=35;

	public static final int MODE_59=59;

	public static final int MODE_56=56;

	public static final int MODE_48=48;

	public static final int MODE_23=23;

	public static final int MODE_43=43;

	public static final int MODE_51=51;

	public static final int MODE_50=50;

	public static final int MODE_10=10;

	public static final int MODE_18=18;

	public static final int MODE_62=62;

	public static final int MODE_52=52;

	public static final int MODE_32=32;

	public static final int MODE_54=54;

	public static final int MODE_40=40;

	public static final int MODE_44=44;

	public static final int MODE_30=30;

	public static final int MODE_16=16;

	public static final int MODE_5=5;

	public static final int MODE_25=25;

	public static final int MODE_3=3;

	public static final int MODE_11=11;

	/**
	 * Static, so all instances share it; index 0 backs getMaxLength and index 1 backs getLength,
	 * and formatValueWithFlags writes -1 to both on each call. Being package-visible, other
	 * classes in this package can also write it.
	 */
	static int[] bounds={-1,-1};

	public MaskInputFormatter()
	{
		// Mode 0 falls to the default branch of setMode, leaving every pattern and formatter null,
		// so text passes through unformatted and unchecked.
		this(MODE_0);
	}

	public MaskInputFormatter(int _mode)
	{
		// Goes through setMode so an out-of-range argument is clamped the same way as a later call
		// would be.
		setMode(_mode);
	}

	// XOR each character with a key cycling over five values
	private static String decode(char[] _chars)
	{
		char c=0;
		int iValeur=0;
		// The array is rewritten in place, so the caller's char[] no longer holds its input after
		// the call.
		for(int i=0,nLen=_chars.length;nLen>i;i++)
		{
			c=_chars[i];
			// Key by position: index 0 uses 56, 1 uses 13, 2 uses 78, 3 uses 11, 4 uses 94, then
			// the cycle repeats, so index 7 (7 % 5 = 2) is XORed with 78.
			switch(i%5)
			{
				case 0:
					iValeur=56;
					break;
				case 1:
					iValeur=13;
					break;
				case 2:
					iValeur=78;
					break;
				case 3:
					iValeur=11;
					break;
				case 4:
				default:
					iValeur=94;
			}
			_chars[i]=(char)(iValeur^c);
		}
		// Interning lets equal decoded texts share one String instance.
		return new String(_chars).intern();
	}

	private static char[] toChars(String _texte)
	{
		char[] szText=_texte.toCharArray();
		// Only single-character inputs get this extra XOR with 0x5e (94); combined with decode's
		// key 56 at index 0, such a character ends up XORed with 94 ^ 56 = 102.
		if(szText.length == 1)
		{
			szText[0]^=0x5e;
		}
		return szText;
	}

	private String applyTransform(String _text,int _caret,EditField _field)
	{
		// No transform means the text reaches validation exactly as typed.
		if(transform!=null)
		{
			_text=transform.applyFormat(_text,_caret,_field);
		}
		return _text;
	}

	private static final String buildPattern(boolean _prefix,boolean _negative)
	{
		String result;
		// Both branches build the same shape and differ only in the base: patterns[0] without
		// prefix, patterns[2] with it.
		if(!_prefix)
		{
			result=patterns[0];
			if(_negative)
			{
				// With the negative flag the result is base + patterns[3] + base + patterns[1], so
				// the base appears twice; modes 27 and 63 call this with prefix true for
				// validPattern and prefix false for inputPattern.
				result=result+patterns[3]+result+patterns[1];
			}
		}
		else
		{
			result=patterns[2];
			if(_negative)
			{
				result=result+patterns[3]+result+patterns[1];
			}
		}
		return result;
	}

	/**
	 * Called only for MODE_5, before the transform runs.
	 */
	private String stripLeadingChar(String _szText)
	{
		// Empty text is returned as is; otherwise the text is looked at only through its first
		// character.
		if(_szText.length()>0)
		{
			// When the first character is one of these punctuation marks, one of the four listed
			// code points above 127, or code 39, the whole input is replaced by an empty string
			// rather than just losing that character; any other first character leaves the text
			// unchanged.
			switch(_szText.charAt(0))
			{
				case '"':
				case 233:
				case 232:
				case 224:
				case 231:
				case '&':
				case '(':
				case '-':
				case '_':
					_szText="";
					break;
				case 39:
					_szText="";
					break;
			}
		}
		return _szText;
	}

	@Override
	public final int getLength()
	{
		// Reads shared static state, so the value reflects the most recent formatting call on any
		// instance and is -1 right after formatValueWithFlags resets it.
		return MaskInputFormatter.bounds[1];
	}

	@Override
	public final int getMaxLength()
	{
		// Same shared-state reading as getLength, from the other slot of bounds.
		return MaskInputFormatter.bounds[0];
	}

	@Override
	public String formatValue(EditField _field,String _lastText,int _caretPosition,int _readOnlyTrailingNumber,MaskedInput _mask)
	{
		// Treats the input as typed, never as pasted, so the transform path with validation always
		// runs.
		return formatValueWithFlags(_field,_lastText,_caretPosition,_readOnlyTrailingNumber,false,false,_mask);
	}

	@Override
	public String formatValueWithFlags(EditField _field,String _lastText,int _caretPosition,int _readOnlyTrailingNumber,boolean _isPaste,boolean _isMove,MaskedInput _mask)
	{
		String s="";
		// Cleared before either path so getLastText reports only the current call, and only when a
		// paste formatter actually ran.
		lastText=null;
		MaskInputFormatter.bounds[0]=-1;
		MaskInputFormatter.bounds[1]=-1;
		if(_isPaste)
		{
			// Pasted text skips both the transform and validPattern; with no formatter for the
			// mode it comes back unchanged.
			s=applyFormatter(_lastText,_caretPosition,_field);
		}
		else
		{
			if(mode==MODE_5)
			{
				_lastText=stripLeadingChar(_lastText);
			}
			s=applyTransform(_lastText,_caretPosition,_field);
			if(validPattern!=null)
			{
				// Builds the full text the field would hold: displayed text before the caret, the
				// transformed input, then the rest after skipping _readOnlyTrailingNumber
				// characters. With displayed text "abcd", caret 2, a skip count of 1 and input
				// "X", the candidate is "ab" + "X" + "d" = "abXd". The caret plus the skip count
				// must not exceed the displayed length, or substring throws
				// StringIndexOutOfBoundsException.
				String t=_field.getTexteAffiche();
				// The capacity is the exact candidate length: 4 - 1 + 1 = 4 in the example above.
				StringBuffer sb=new StringBuffer(t.length()-_readOnlyTrailingNumber+s.length());
				sb.append(t.substring(0,_caretPosition)).append(s).append(t.substring(_caretPosition+_readOnlyTrailingNumber));
				// The candidate is cut to the cap before matching, so with a cap of 3 the example
				// is tested as "abX"; modes whose cap is Integer.MAX_VALUE are never cut.
				if(maxLength>0&&maxLength<sb.length())
				{
					sb.setLength(maxLength);
				}
				// matches() requires the whole candidate to fit the pattern, not just a part of
				// it.
				if(!validPattern.matcher(sb.toString()).matches())
				{
					s=EMPTY_TEXT;
				}
			}
		}
		return s;
	}

	public void setMode(int _mode)
	{
		// Clamps to MODE_0 for negatives and for 64 or more, so mode always lands in 0..63.
		if((_mode<MODE_0)||(_mode>=MODE_64))
		{
			_mode=MODE_0;
		}
		mode=_mode;
		// Every setting is cleared first so nothing from the previous mode survives into a mode
		// that leaves a field unset; lastText is not cleared here.
		validPattern=null;
		transform=null;
		inputPattern=null;
		formatter=null;
		errorMessage="";
		maxLength=-1;
		switch(mode)
		{
			case MODE_1:
				transform=new UpperCaseFormatter(this);
				formatter=transform;
				break;
			case MODE_2:
				transform=createCommonTransform();
				formatter=transform;
				break;
			case MODE_3:
				transform=createMode3Formatter();
				formatter=transform;
				break;
			case MODE_4:
				validPattern=Pattern.compile(patterns[63]);
				break;
			case MODE_5:
				validPattern=Pattern.compile(patterns[115]);
				break;
			case MODE_6:
				validPattern=Pattern.compile(patterns[119]);
				break;
			case MODE_7:
				validPattern=Pattern.compile(patterns[63]);
				transform=createCommonTransform();
				formatter=transform;
				break;
			case MODE_8:
				validPattern=Pattern.compile(patterns[119]);
				transform=createCommonTransform();
				formatter=transform;
				break;
			case MODE_9:
				validPattern=Pattern.compile(patterns[48]);
				break;
			case MODE_10:
				validPattern=Pattern.compile(patterns[7]);
				maxLength=255;
				break;
			case MODE_11:
				validPattern=Pattern.compile(patterns[101]);
				maxLength=13;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[60]);
				break;
			case MODE_12:
				validPattern=Pattern.compile(patterns[101]);
				maxLength=15;
				// Same validation pattern as mode 11, but with a longer cap (15 instead of 13) and
				// a different message.
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[72]);
				break;
			case MODE_13:
				validPattern=Pattern.compile(patterns[74]);
				break;
			case MODE_14:
				validPattern=Pattern.compile(patterns[74]);
				transform=createCommonTransform();
				break;
			case MODE_15:
				validPattern=Pattern.compile(patterns[116]);
				transform=new LowerCaseFormatter(this);
				break;
			case MODE_16:
				validPattern=Pattern.compile(patterns[30]);
				maxLength=255;
				break;
			case MODE_17:
				validPattern=Pattern.compile(patterns[76]);
				maxLength=255;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[61]);
				break;
			case MODE_18:
				// Unlike modes 1 to 3, typing and pasting use different objects here: typing uses
				// an UpperCaseFormatter2, pasting a fresh common ReplaceFormatter.
				transform=new UpperCaseFormatter2(this);
				formatter=createCommonTransform();
				break;
			case MODE_19:
				validPattern=Pattern.compile(patterns[4]);
				break;
			case MODE_20:
				validPattern=Pattern.compile(patterns[4]);
				transform=createCommonTransform();
				break;
			case MODE_21:
				validPattern=Pattern.compile(patterns[70]);
				transform=new DecimalPointFormatter(this);
				formatter=new DigitPairGrouping(this);
				// Truncation to 14 happens before validation, so longer spliced text is checked in
				// its cut form.
				maxLength=14;
				break;
			case MODE_22:
				validPattern=Pattern.compile(patterns[16]);
				transform=new DecimalPointFilter(this);
				inputPattern=Pattern.compile(patterns[54]);
				maxLength=15;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[104]);
				break;
			case MODE_23:
				validPattern=Pattern.compile(patterns[55]);
				inputPattern=Pattern.compile(patterns[19]);
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[25]);
				maxLength=39;
				break;
			case MODE_24:
				validPattern=Pattern.compile(patterns[26]);
				transform=new CheckDigitPrefixFilter(this);
				inputPattern=Pattern.compile(patterns[64]);
				formatter=new ThousandsSpaceFilter(this);
				maxLength=9;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[117]);
				break;
			case MODE_25:
				validPattern=Pattern.compile(patterns[45]);
				transform=new CheckDigitFilter(this);
				inputPattern=Pattern.compile(patterns[5]);
				formatter=new GroupSpacingFormatter(this);
				maxLength=14;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[12]);
				break;
			case MODE_26:
				validPattern=Pattern.compile(patterns[29]);
				inputPattern=Pattern.compile(patterns[20]);
				formatter=new ReplaceFormatterB(this);
				maxLength=17;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[99]);
				break;
			case MODE_27:
				validPattern=Pattern.compile(buildPattern(true,false));
				inputPattern=Pattern.compile(buildPattern(false,false));
				transform=createMode3Formatter();
				// With Integer.MAX_VALUE as the cap, the truncation branch in formatValueWithFlags
				// can never run, because a StringBuffer cannot grow past that length.
				maxLength=Integer.MAX_VALUE;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[15]);
				break;
			case MODE_28:
				validPattern=Pattern.compile(patterns[8]);
				inputPattern=Pattern.compile(patterns[38]);
				transform=createCommonTransform();
				maxLength=Integer.MAX_VALUE;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[6]);
				break;
			case MODE_29:
				validPattern=Pattern.compile(patterns[73]);
				inputPattern=Pattern.compile(patterns[50]);
				maxLength=5;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[47]);
				break;
			case MODE_30:
				validPattern=Pattern.compile(patternPrefix);
				inputPattern=Pattern.compile(patterns[32]);
				transform=new UpperCaseSpaceFilter(this);
				formatter=new ReplaceFormatterC(this);
				maxLength=42;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[18]);
				break;
			case MODE_31:
				validPattern=Pattern.compile(patterns[102]);
				inputPattern=Pattern.compile(patterns[66]);
				formatter=new ReplaceFormatterD(this);
				maxLength=19;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[28]);
				break;
			case MODE_32:
				validPattern=Pattern.compile(patterns[88]);
				inputPattern=Pattern.compile(patterns[89]);
				formatter=new ReplaceFormatterE(this);
				maxLength=17;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[53]);
				break;
			case MODE_33:
				validPattern=Pattern.compile(patterns[97]);
				inputPattern=Pattern.compile(patterns[58]);
				transform=createCommonTransform();
				formatter=new ReplaceFormatterF(this);
				maxLength=13;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[37]);
				break;
			case MODE_34:
				validPattern=Pattern.compile(patterns[13]);
				inputPattern=Pattern.compile(patterns[23]);
				formatter=new ReplaceFormatterG(this);
				maxLength=11;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[69]);
				break;
			case MODE_35:
				validPattern=Pattern.compile(patterns[10]);
				inputPattern=Pattern.compile(patterns[65]);
				transform=new AmpersandFormatter(this);
				formatter=new ReplaceFilterTwo(this);
				maxLength=11;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[105]);
				break;
			case MODE_36:
				validPattern=Pattern.compile(patterns[56]);
				inputPattern=Pattern.compile(patterns[81]);
				maxLength=10;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[92]);
				break;
			case MODE_37:
				validPattern=Pattern.compile(patterns[80]);
				inputPattern=Pattern.compile(patterns[91]);
				formatter=new ReplaceFilterThree(this);
				maxLength=13;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[43]);
				break;
			case MODE_38:
				validPattern=Pattern.compile(patterns[44]);
				inputPattern=Pattern.compile(patterns[31]);
				transform=createCommonTransform();
				formatter=new ReplaceFilterFour(this);
				maxLength=10;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[93]);
				break;
			case MODE_39:
				validPattern=Pattern.compile(patterns[98]);
				inputPattern=Pattern.compile(patterns[87]);
				transform=createCommonTransform();
				formatter=new LibCodedFormatter1(this);
				maxLength=7;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[41]);
				break;
			case MODE_40:
				validPattern=Pattern.compile(patterns[77]);
				inputPattern=Pattern.compile(patterns[39]);
				transform=createCommonTransform();
				formatter=new LibCodedFormatter2(this);
				maxLength=20;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[67]);
				break;
			case MODE_41:
				// Same patterns and cap as mode 24, but without that mode's transform and paste
				// formatter, so input is checked as typed.
				validPattern=Pattern.compile(patterns[26]);
				inputPattern=Pattern.compile(patterns[64]);
				maxLength=9;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[114]);
				break;
			case MODE_42:
				validPattern=Pattern.compile(patterns[35]);
				inputPattern=Pattern.compile(patterns[11]);
				transform=createCommonTransform();
				formatter=new LibCodedFormatter3(this);
				maxLength=11;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[121]);
				break;
			case MODE_43:
				validPattern=Pattern.compile(patterns[33]);
				inputPattern=Pattern.compile(patterns[100]);
				maxLength=11;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[51]);
				break;
			case MODE_44:
				validPattern=Pattern.compile(patterns[107]);
				inputPattern=Pattern.compile(patterns[111]);
				transform=new IsbnFormatter(this);
				maxLength=13;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[113]);
				break;
			case MODE_45:
				validPattern=Pattern.compile(patterns[27]);
				inputPattern=Pattern.compile(patterns[57]);
				transform=createCommonTransform();
				maxLength=6;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[21]);
				break;
			case MODE_46:
				// Modes 46, 47, 48 and 59 share these patterns and the cap of 4, differing only in
				// their error message key.
				validPattern=Pattern.compile(patterns[83]);
				inputPattern=Pattern.compile(patterns[78]);
				maxLength=4;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[62]);
				break;
			case MODE_47:
				validPattern=Pattern.compile(patterns[83]);
				inputPattern=Pattern.compile(patterns[78]);
				maxLength=4;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[34]);
				break;
			case MODE_48:
				validPattern=Pattern.compile(patterns[83]);
				inputPattern=Pattern.compile(patterns[78]);
				maxLength=4;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[71]);
				break;
			case MODE_49:
				validPattern=Pattern.compile(patterns[106]);
				inputPattern=Pattern.compile(patterns[118]);
				transform=createCommonTransform();
				formatter=new LibCodedFormatter4(this);
				maxLength=7;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[75]);
				break;
			case MODE_50:
				validPattern=Pattern.compile(patterns[36]);
				inputPattern=Pattern.compile(patterns[46]);
				transform=createCommonTransform();
				formatter=new LibCodedFormatter5(this);
				maxLength=7;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[22]);
				break;
			case MODE_51:
				// Modes 29, 51, 52 and 56 share these patterns and the cap of 5; only the message
				// key changes.
				validPattern=Pattern.compile(patterns[73]);
				inputPattern=Pattern.compile(patterns[50]);
				maxLength=5;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[95]);
				break;
			case MODE_52:
				validPattern=Pattern.compile(patterns[73]);
				inputPattern=Pattern.compile(patterns[50]);
				maxLength=5;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[24]);
				break;
			case MODE_53:
				validPattern=Pattern.compile(patterns[68]);
				inputPattern=Pattern.compile(patterns[82]);
				transform=createCommonTransform();
				formatter=new LibCodedFormatter6(this);
				maxLength=8;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[14]);
				break;
			case MODE_54:
				validPattern=Pattern.compile(patterns[84]);
				inputPattern=Pattern.compile(patterns[109]);
				maxLength=10;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[40]);
				break;
			case MODE_55:
				validPattern=Pattern.compile(patterns[103]);
				inputPattern=Pattern.compile(patterns[52]);
				formatter=new TrimmedCodedFormatter(this);
				maxLength=9;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[112]);
				break;
			case MODE_56:
				validPattern=Pattern.compile(patterns[73]);
				inputPattern=Pattern.compile(patterns[50]);
				maxLength=5;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[86]);
				break;
			case MODE_57:
				validPattern=Pattern.compile(patterns[9]);
				inputPattern=Pattern.compile(patterns[59]);
				transform=createCommonTransform();
				formatter=new ReplaceFormatter(this);
				maxLength=38;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[79]);
				break;
			case MODE_58:
				validPattern=Pattern.compile(patterns[108]);
				inputPattern=Pattern.compile(patterns[85]);
				maxLength=6;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[110]);
				break;
			case MODE_59:
				validPattern=Pattern.compile(patterns[83]);
				inputPattern=Pattern.compile(patterns[78]);
				maxLength=4;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[96]);
				break;
			case MODE_60:
				validPattern=Pattern.compile(patterns[90]);
				transform=new CardNumberFormatter(this);
				inputPattern=Pattern.compile(patterns[17]);
				maxLength=17;
				// Reuses the message key of mode 44 (patterns[113]) with its own patterns and
				// transform.
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[113]);
				break;
			case MODE_61:
				validPattern=Pattern.compile(patterns[120]);
				inputPattern=Pattern.compile(patterns[94]);
				transform=new UpperCaseDigitSpaceFilter(this);
				formatter=new ReplaceFilterOne(this);
				maxLength=26;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[42]);
				break;
			case MODE_62:
				validPattern=Pattern.compile(patterns[49]);
				maxLength=Integer.MAX_VALUE;
				// Shares the message key of mode 17 (patterns[61]) but has no length cap.
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[61]);
				break;
			case MODE_63:
				validPattern=Pattern.compile(buildPattern(true,true));
				inputPattern=Pattern.compile(buildPattern(false,true));
				transform=createMode3Formatter();
				maxLength=Integer.MAX_VALUE;
				errorMessage=MessageBundle.getFormattedLocaleMessage(patterns[15]);
				break;
			default:
				// Reached only by MODE_0, since 1 to 63 each have a case and setMode has already
				// clamped other values to 0; leaves every setting cleared.
				mode=MODE_0;
				break;
		}
	}

	@Override
	public void setText(String _texte)
	{
	}

	/**
	 * Used for pasted text; records the raw input in lastText before formatting so it can be read
	 * back afterwards through getLastText.
	 */
	public String applyFormatter(String _text,int _caret,EditField _field)
	{
		if(formatter!=null)
		{
			lastText=_text;
			_text=formatter.applyFormat(_text,_caret,_field);
		}
		return _text;
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	public boolean matchesInput(String _szText)
	{
		// A mode without an input pattern accepts any text here.
		return inputPattern!=null?inputPattern.matcher(_szText).matches():true;
	}

	@Override
	public void reset()
	{
		// Unlike setMode, this leaves mode and maxLength as they were and sets errorMessage to
		// null, not empty. After it, MODE_5 still strips the first character while no transform or
		// validation applies.
		validPattern=null;
		transform=null;
		inputPattern=null;
		formatter=null;
		errorMessage=null;
		lastText=null;
	}

	public boolean matchesValid(String _szText)
	{
		// A mode without a validation pattern accepts any text here.
		return validPattern!=null?validPattern.matcher(_szText).matches():true;
	}

	public final String getLastText()
	{
		// Non-null only after applyFormatter ran with a formatter and no later
		// formatValueWithFlags call has cleared it.
		return lastText;
	}

	public final int getMaxTextLength()
	{
		// Returns -1 for modes with no cap.
		return maxLength;
	}

	public final String getErrorMessage()
	{
		return errorMessage;
	}

	public final int getMode()
	{
		return mode;
	}

	private final TextFormatter createMode3Formatter()
	{
		// Builds a new ReplaceFilterOne on each call, so modes 3, 27 and 63 each get their own
		// instance; mode 61 builds the same class directly as its paste formatter.
		return new ReplaceFilterOne(this);
	}

	private final TextFormatter createCommonTransform()
	{
		// Builds a new ReplaceFormatter on each call, so one instance is never shared between
		// modes or between successive setMode calls.
		return new ReplaceFormatter(this);
	}
}
