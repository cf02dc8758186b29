/*
 * Defines the read-only view shared by a concrete Font and a partial FontSpec. isInherit tells
 * FontSpec.resolve which of the two it holds, and the STYLE_* constants are distinct bits that
 * Font adds together into its style flags.
 */
package fr.pcsoft.wdjava.ui.font;

public interface FontStyle
{
	public static final int STYLE_NONE = 0x00;
	public static final int STYLE_BOLD = 0x01;
	public static final int STYLE_ITALIC = 0x02;
	public static final int STYLE_UNDERLINE = 0x04;
	public static final int STYLE_STRIKE = 0x08;
	
	String getName();

	boolean isInherit();

	boolean isBold();

	double getSize();

	boolean isUnderline();

	boolean isStrike();

	boolean isItalic();
}
