/*
 * Wraps an Android Typeface together with a name, an integer size and bold, italic, underline and
 * strike flags, and applies them to a Paint, a TextView or RemoteViews. The constructor picks a
 * typeface family from the name through loadTypeface and falls back to the platform default for
 * the requested style. withStyle and withSize return this when nothing changes; otherwise they get
 * another instance from FontFactory, so fonts are normally obtained through that factory's cache
 * and not built directly.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.codec.DeviceInfo;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.support.UiSupport;

public class Font implements FontStyle
{
	/**
	 * Bit mask of FontStyle STYLE_* values; for example bold plus underline is 0x01 + 0x04 = 5.
	 */
	private int styleFlags = 0;

	private String name = null;
	/**
	 * Stored as an int; applyToPaint multiplies it by UiSupport.scale and applyToTextView passes
	 * it as dip.
	 */
	private int size = 0;

	public Typeface typeface = null;

	/**
	 * Adding the style constants is the same as OR-ing them because each is a distinct bit; the
	 * size is truncated, so 12.7 becomes 12.
	 */
	public Font(String fontName, double fontSize, boolean fontBold,	boolean fontItalic, boolean fontUnderline, boolean fontStrike)
	{
		this(	fontName,	(fontBold ? STYLE_BOLD : 0) + (fontItalic ? STYLE_ITALIC : 0) + (fontUnderline ? STYLE_UNDERLINE : 0)	+ (fontStrike ? STYLE_STRIKE : 0),		(int) fontSize);
	}
	
	/**
	 * Scaling is turned off so the stored size is reused unchanged and only the style bits differ.
	 */
	public Font withStyle(int styleFlags)
	{
		// On renvoie la version modifié
		return styleFlags != this.styleFlags?FontFactory.getFontWithScale(name, size, (styleFlags & STYLE_BOLD) > 0, (styleFlags & STYLE_ITALIC) > 0, (styleFlags & STYLE_UNDERLINE) > 0, (styleFlags & STYLE_STRIKE) > 0, false):this;
	}
	
	/**
	 * The comparison is made after conversion; with the factory's 184 dpi, 10 points gives
	 * round(1840 / 72) = 26, so this is returned only when the size is already 26.
	 */
	public Font withSize(int fontSize)
	{
		// On convertit la taille de points en pixels
		fontSize = FontFactory.pointsToPixels(fontSize);
		
		// On renvoie la version modifié
		return fontSize != size?FontFactory.getFontWithScale(name, fontSize, isBold(), isItalic(), isUnderline(), isStrike(), false):this;
	}


	/**
	 * Bold is assigned and italic OR-ed in, so both together give BOLD|ITALIC; loadTypeface is
	 * only tried for a non-empty name, and a null result falls back to the default typeface of
	 * that style.
	 */
	private Font(String fontName, int fontStyle, int fontSize)
	{
		this.name = fontName;
		this.styleFlags = fontStyle;
		this.size = fontSize;

		int typefaceStyle = Typeface.NORMAL;
		if(this.isBold())
			typefaceStyle = Typeface.BOLD;

		if(this.isItalic())
			typefaceStyle |= Typeface.ITALIC;

		if(!StringUtils.isEmpty(name))
			typeface = loadTypeface(name, typefaceStyle);

		if(typeface == null)
			typeface = Typeface.defaultFromStyle(typefaceStyle);
	}

	/**
	 * Built once when the class loads and read by index in loadTypeface, as name prefixes and
	 * family names, and in applyToRemoteViews, as the method names passed to RemoteViews.
	 */
	private final static String[]	decodedStrings				= {  decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
                                                                 decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
                                                                 decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
                                                                 decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars(""))};

	/**
	 * Tests prefixes of the lower-cased name. The second test is not an else, so when both groups
	 * match its family replaces the first one. In the second group the family stays unset on SDK
	 * levels below the checks. Returns null when no family was chosen or Typeface.create gives
	 * null, which sends the constructor to its fallback.
	 */
	private static final Typeface loadTypeface(String fontName, int style)
	{
		Typeface  result = null;
		String    familyToUse = null;
		String    lowerCaseName = fontName.toLowerCase();

		if(lowerCaseName.startsWith(decodedStrings[6]))
		{
			if(lowerCaseName.startsWith(decodedStrings[10]))
				familyToUse = decodedStrings[11];
			else if (lowerCaseName.startsWith(decodedStrings[7]))
				familyToUse = decodedStrings[2];
			else
				familyToUse = decodedStrings[4];
		}
		if(lowerCaseName.startsWith(decodedStrings[12]))
		{
			int sdkInt = DeviceInfo.getSdkInt();
			if (sdkInt >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero())
			{
				if (lowerCaseName.startsWith(decodedStrings[8]))
				{
					if (sdkInt >= AndroidVersion.JELLY_BEAN.getNumero())
						familyToUse = decodedStrings[3];
				}
				else
				{
					if (lowerCaseName.startsWith(decodedStrings[1]))
					{
						if (sdkInt >= AndroidVersion.JELLY_BEAN.getNumero())
						{
							familyToUse = decodedStrings[5];
						}
					}
					else
					{
						if (lowerCaseName.startsWith(decodedStrings[0]))
						{
							if (sdkInt >= AndroidVersion.JELLY_BEAN_MR1.getNumero())
								familyToUse = decodedStrings[9];
						}
						else
						{
							familyToUse = decodedStrings[4];
						}
					}
				}
			}
		}

		if(!StringUtils.isEmpty(familyToUse))
		{
		    Typeface tmpTypeface;
			if((tmpTypeface = Typeface.create(familyToUse, style)) != null)
				result = tmpTypeface;
		}
		return result;
	}

	/**
	 * Created lazily with an empty name, no style bits (Typeface.NORMAL is 0) and size 10;
	 * FontFactory.pointsToPixels also returns this size for a zero input.
	 */
	public static Font getDefault()
	{
		if(defaultFont == null)
			defaultFont = new Font("", Typeface.NORMAL, 10);
		return defaultFont;
	}

	private static Font defaultFont = null;

	/**
	 * XORs each character in place with a value chosen by its index modulo 5, so the array passed
	 * in is changed, then interns the result.
	 */
	private static String decodeString(char[] chars)
	{
		String result;
		for(int i = 0, n = chars.length; n > i; i++)
		{
			chars[i] ^= (i % 5 == 0 ? 81 : (i % 5 == 1 ? 67 : (i % 5 == 2 ? 67 : (i % 5 == 3 ? 59 : 8))));
		}
		// On retourne la chaine en mode intern()
		result = new String(chars).intern();

		return result;
	}

	/**
	 * Only a one-character array is altered, by XOR with 8; longer or empty strings are returned
	 * unchanged.
	 */
	private static char[] encodeChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length == 1)
		{
			chars[0]^=8;
		}
		return chars;
	}
	/**
	 * Renvoie la taille actuelle de cette font.
	 */
	@Override
	public final double getSize()
	{
		return size;
	}

	/**
	 * Writes this font into the given paint, or into a fresh Paint when null; the width is rounded
	 * up, so 41.2 becomes 42.
	 */
	public final int measureWidth(String text, Paint paint)
	{
		if(paint == null)
			paint = new Paint();

		applyToPaint(paint);

		return (int) Math.ceil(paint.measureText(text));
	}

	public final int measureWidthInView(String text, View view)
	{
		// TODO à optimiser pour ne pas recréer le Paint s'il n'a pas changé
		return measureWidth(text, new Paint());
	}

	@Override
	public final boolean isInherit()
	{
		return false;
	}

	/** 
	 * Indique si la police est en gras.
	 */
	@Override
	public final boolean isBold()
	{
		return (styleFlags & FontStyle.STYLE_BOLD) == FontStyle.STYLE_BOLD;
	}

	/** 
	 * Indique si la police est en italique. 
	 */
	@Override
	public final boolean isItalic()
	{
		return (styleFlags & FontStyle.STYLE_ITALIC) == FontStyle.STYLE_ITALIC;
	}

	@Override
	public final String getName()
	{
		return "";
	}

	/**
	 * D&eacute;fini si la police est souligné ou non.
	 */
	@Override
	public final boolean isUnderline()
	{
		return (styleFlags & FontStyle.STYLE_UNDERLINE) == FontStyle.STYLE_UNDERLINE;
	}

	/**
	 * Renvoie vrai si la font est barr&eacute;e sur la page.
	 */
	@Override
	public final boolean isStrike()
	{
		return (styleFlags & FontStyle.STYLE_STRIKE)== FontStyle.STYLE_STRIKE;
	}

	public final Typeface getTypeface()
	{
		return this.typeface;
	}

	public final int getStyleFlags()
	{
		return styleFlags;
	}
	
	/**
	 * Requires a non-null typeface, which the constructor provides. Only the styles the typeface
	 * itself lacks are simulated.
	 */
	public final void applyToPaint(Paint paint)
	{
		paint.setTypeface(typeface);

		final int oldStyle = typeface.getStyle();
		int newStyle = 0;
		if (isBold())
		{
			newStyle = Typeface.BOLD;
		}
		if (isItalic())
		{
			newStyle |= Typeface.ITALIC;
		}

		// On applique l'effet boldItalic
		final int fake = newStyle & ~oldStyle;

		// Example: bold and italic are wanted (3) and the typeface is only bold (1), so fake = 3 &
		// ~1 = 2; fake bold stays off and only the -0.25 skew is applied.
		paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
		paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

		paint.setUnderlineText(isUnderline());
		paint.setStrikeThruText(isStrike());
		// The stored size is multiplied by the UI scale factor, so the same Font can draw at
		// different pixel sizes.
		paint.setTextSize((float) getSize() * UiSupport.scale);
	}
	
	/**
	 * RemoteViews cannot take a Typeface, so only the size and the strike and underline paint
	 * flags are sent, through methods named in decodedStrings; bold and italic are not sent.
	 */
	public final void applyToRemoteViews(RemoteViews views, int viewId)
	{
		views.setFloat(viewId,decodedStrings[13],(float) getSize());
		int
		typefaceStyle = 0;
		if(isStrike())
			typefaceStyle |= Paint.STRIKE_THRU_TEXT_FLAG;

		if(isUnderline())
			typefaceStyle |= Paint.UNDERLINE_TEXT_FLAG;

		views.setInt(viewId,decodedStrings[14],typefaceStyle);
	}
	public final void applyToTextView(TextView txtField)
	{
		// Adding BOLD (1) and ITALIC (2) gives 3, the bold-italic style.
		txtField.setTypeface(this.getTypeface(), (isBold() ? Typeface.BOLD : Typeface.NORMAL) + (isItalic() ? Typeface.ITALIC : Typeface.NORMAL));
		txtField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) this.getSize());

		// Le striketru et l'underline ne peuvent pas être géré directement... On appliquera le flag autrement
		int typefaceStyle = txtField.getPaintFlags();
		// Edits a copy of the current paint flags so that unrelated flags are kept; each flag is
		// set when wanted and missing, and cleared when not wanted.
		int newTypefaceStyle = typefaceStyle;
		if(isStrike() && (typefaceStyle & Paint.STRIKE_THRU_TEXT_FLAG) == 0)
			newTypefaceStyle |= Paint.STRIKE_THRU_TEXT_FLAG;
		else if(!isStrike())
			newTypefaceStyle &= ~Paint.STRIKE_THRU_TEXT_FLAG;

		if(isUnderline() && (typefaceStyle & Paint.UNDERLINE_TEXT_FLAG) == 0)
			newTypefaceStyle |= Paint.UNDERLINE_TEXT_FLAG;
		else if(!isUnderline())
			newTypefaceStyle &= ~Paint.UNDERLINE_TEXT_FLAG;

		// The view is only touched when a flag really changed.
		if(typefaceStyle != newTypefaceStyle)
			txtField.setPaintFlags(newTypefaceStyle);
	}	
}
