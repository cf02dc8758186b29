/*
 * Describes a font in which only some properties are set, for use inside styles. specifiedFlags
 * records which of the six properties (name, size, bold, italic, underline, strike) this spec
 * defines. resolve walks the parent style chain to fill in the others, stopping once all six are
 * known or a concrete Font is reached, and then obtains a Font from FontFactory.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.BitUtils;
import fr.pcsoft.wdjava.ui.style.Style;

public class FontSpec implements FontStyle
{
	private String fontName = "";
	private float fontSize = 0;
	/**
	 * Values use bit positions 0 to 3 (BIT_*), a layout that differs from both the FontStyle
	 * STYLE_* masks and specifiedFlags.
	 */
	private int styleBits = 0;
	
	private static final int BIT_BOLD = 0;
	private static final int BIT_ITALIC = 1;
	private static final int BIT_UNDERLINE = 2;
	private static final int BIT_STRIKE = 3;
	
	// Flag utilisé pour déterminer quels attributs sont spécifié par cette spécification
	private int specifiedFlags = 0;
	
	/**
	 * Layout of specFlags: bit 0 is the name, bits 1 to 4 are bold, italic, underline and strike,
	 * bit 5 is the size; 0x3f means all six are set.
	 */
	public FontSpec(String fontName, double fontSize, boolean fontBold, boolean fontItalic, boolean fontUnderline, boolean fontStrike, int specFlags)
	{	
		super();
		this.fontName = fontName;
		this.fontSize = (float)fontSize;
		
		styleBits = BitUtils.setBit(styleBits, BIT_BOLD, fontBold);
		styleBits = BitUtils.setBit(styleBits, BIT_ITALIC, fontItalic);
		styleBits = BitUtils.setBit(styleBits, BIT_UNDERLINE, fontUnderline);
		styleBits = BitUtils.setBit(styleBits, BIT_STRIKE, fontStrike);
		
		specifiedFlags = specFlags;
	}

	@Override
	public boolean isInherit()
	{
		return true;
	}
	
	/**
	 * A fully specified spec skips the walk and gives a DPI-scaled font. Otherwise local copies of
	 * the values and flags are filled level by level.
	 */
	public Font resolve(Style style)
	{
		if (specifiedFlags != 0x3f)
		{
			/**
			 * Nom de la police.
			 */
			String resultFontName = fontName;
			double resultFontSize = fontSize;
			int resultStyle = styleBits;
			int resolvedProperties = specifiedFlags;
			
			FontStyle inheritedFont = null;
			Style parentStyle = style.getParent();

			while (true)
			{
				if (parentStyle!=null)
				{
					inheritedFont = (FontStyle)parentStyle.getValue(4, false);
				}
				else
				{
					inheritedFont = Font.getDefault();
				}
				
				if (inheritedFont!=null)
				{
					// From an inherited spec, each property still unresolved here is taken only if
					// that ancestor sets it. Its bit is then added, which is the same as setting
					// it because the bit was clear. Properties already resolved are never
					// overwritten, so the nearest ancestor wins.
					if (inheritedFont.isInherit())
					{
						FontSpec inheritedSpec = (FontSpec)inheritedFont;
						if (!BitUtils.hasFlag(resolvedProperties, 1))
						{
							if (inheritedSpec.isNameSet())
							{
								resultFontName = inheritedSpec.getName();
								resolvedProperties++;
							}
						}
						
						if (!BitUtils.hasFlag(resolvedProperties, 1<<5))
						{
							if (inheritedSpec.isSizeSet())
							{
								resultFontSize = inheritedSpec.getSize();
								resolvedProperties+=1<<5;
							}
						}
						
						if (!BitUtils.hasFlag(resolvedProperties, 1<<1))
						{
							if (inheritedSpec.isBoldSet())
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_BOLD, inheritedSpec.isBold());
								resolvedProperties+=1<<1;
							}
						}
						
						if (!BitUtils.hasFlag(resolvedProperties, 1<<2))
						{
							if (inheritedSpec.isItalicSet())
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_ITALIC, inheritedSpec.isItalic());
								resolvedProperties+=1<<2;
							}
						}
						
						if (!BitUtils.hasFlag(resolvedProperties, 1<<3))
						{
							if (inheritedSpec.isUnderlineSet())
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_UNDERLINE, inheritedSpec.isUnderline());
								resolvedProperties+=1<<3;
							}
						}
						
						if (!BitUtils.hasFlag(resolvedProperties, 1<<4))
						{
							if (inheritedSpec.isStrikeSet())
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_STRIKE, inheritedSpec.isStrike());
								resolvedProperties+=1<<4;
							}
						}
						
						// All six are known, so the size comes from some spec and is converted
						// with DPI scaling.
						if (resolvedProperties == 0x3f)
						{
							return FontFactory.getFontWithScale(resultFontName, resultFontSize, BitUtils.isBitSet(resultStyle, BIT_BOLD), BitUtils.isBitSet(resultStyle, BIT_ITALIC), BitUtils.isBitSet(resultStyle, BIT_UNDERLINE), BitUtils.isBitSet(resultStyle, BIT_STRIKE), true);
						}
					}
					else
					{
						// A concrete Font, including the default used when there is no parent,
						// ends the walk; with nothing specified locally it is returned as it is.
						if (resolvedProperties==0)
						{
							return (Font)inheritedFont;
						}
						else
						{
							boolean adjustSize = true;
							String finalFontName = BitUtils.hasFlag(resolvedProperties, 1)?resultFontName:inheritedFont.getName();
							// A size taken from a Font is passed on without DPI conversion.
							// Example: a spec that sets only bold, resolved against the default
							// Font, gives getFontWithScale(default name, 10, true, false, false,
							// false, false).
							if (!BitUtils.hasFlag(resolvedProperties, (1<<5)))
							{
								resultFontSize = inheritedFont.getSize();
								adjustSize = false;
							}
								
							if (!BitUtils.hasFlag(resolvedProperties, (1<<1)))
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_BOLD, inheritedFont.isBold());
							}
							
							if (!BitUtils.hasFlag(resolvedProperties, (1<<2)))
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_ITALIC, inheritedFont.isItalic());
							}

							if (!BitUtils.hasFlag(resolvedProperties, (1<<4)))
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_STRIKE, inheritedFont.isStrike());
							}

							if (!BitUtils.hasFlag(resolvedProperties, (1<<3)))
							{
								resultStyle = BitUtils.setBit(resultStyle, BIT_UNDERLINE, inheritedFont.isUnderline());
							}

							return FontFactory.getFontWithScale(finalFontName, resultFontSize, BitUtils.isBitSet(resultStyle, BIT_BOLD), BitUtils.isBitSet(resultStyle, BIT_ITALIC), BitUtils.isBitSet(resultStyle, BIT_UNDERLINE), BitUtils.isBitSet(resultStyle, BIT_STRIKE), adjustSize);
						}
					}
				}
				// A parent whose font value is null, or a spec that leaves properties unresolved,
				// moves the walk one level up.
				parentStyle = parentStyle.getParent();
			}
		}
		return FontFactory.getScaledFont(getName(), getSize(), isBold(), isItalic(), isUnderline(), isStrike());
	}
	
	@Override
	final public String getName()
	{
		return fontName;
	}

	/**
	 * Retourne vrai si la police est en gras.
	 * @return {@link Boolean}
	 */
	@Override
	final public boolean isBold()
	{
		return BitUtils.isBitSet(styleBits, BIT_BOLD);
	}

	/** 
	 * Retourne la taille de la police
	 * @return {@link Double}
	 */
	@Override
	final public double getSize()
	{
		return fontSize;
	}

	/**
	 * Retourne vrai si la police est souligné.
	 * @return {@link Boolean}
	 */
	@Override
	final public boolean isUnderline()
	{
		return BitUtils.isBitSet(styleBits, BIT_UNDERLINE);
	}

	/**
	 * Retourne vrai si la police est barr&eacute;e.
	 * @return {@link Boolean}
	 */
	@Override
	final public boolean isStrike()
	{
		return BitUtils.isBitSet(styleBits, BIT_STRIKE);
	}

	/**
	 * Retourne vrai si la police doit &ecirc;tre italic.
	 * @return {@link Boolean}
	 */
	@Override
	final public boolean isItalic()
	{
		return BitUtils.isBitSet(styleBits, BIT_ITALIC);
	}
			
	/**
	 * These report whether a property was specified, not its value.
	 */
	final public boolean isBoldSet() { return BitUtils.hasFlag(specifiedFlags, 1<<1); }
	
	final public boolean isItalicSet() { return BitUtils.hasFlag(specifiedFlags, 1<<2); }
	
	final public boolean isNameSet() { return BitUtils.hasFlag(specifiedFlags, 1); }
	
	final public boolean isUnderlineSet() { return BitUtils.hasFlag(specifiedFlags, 1<<3); }
	
	final public boolean isStrikeSet() { return BitUtils.hasFlag(specifiedFlags, 1<<4); }
	
	final public boolean isSizeSet() { return BitUtils.hasFlag(specifiedFlags, 1<<5); }

	/**
	 * The bit is added only when it is clear, so repeated calls keep a single bit: calling setBold
	 * twice leaves the bold flag at 0x02 rather than 0x04.
	 */
	public final void setName(String value) {
		fontName = value;
		if (!isNameSet()) specifiedFlags++;
	}
	
	public final void setSize(float value) {
		fontSize = value;
		if (!isSizeSet()) specifiedFlags += 0x20;
	}

	public final void setBold(boolean value) {
		styleBits = BitUtils.setBit(styleBits, BIT_BOLD, value);
		if (!isBoldSet()) specifiedFlags += 0x2;
	}
		
	public final void setStrike(boolean value) {
		styleBits = BitUtils.setBit(styleBits, BIT_STRIKE, value);
		if (!isStrikeSet()) specifiedFlags += 0x10;
	}
	
	public final void setUnderline(boolean value) {
		styleBits = BitUtils.setBit(styleBits, BIT_UNDERLINE, value);
		if (!isUnderlineSet()) specifiedFlags += 0x8;
	}
	
	public final void setItalic(boolean value) {
		styleBits = BitUtils.setBit(styleBits, BIT_ITALIC, value);
		if (!isItalicSet()) specifiedFlags += 0x4;
	}
}
