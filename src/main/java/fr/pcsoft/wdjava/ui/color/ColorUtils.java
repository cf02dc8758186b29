package fr.pcsoft.wdjava.ui.color;

/** Colour helpers. */
public class ColorUtils
{
	/** The grey level (0 to 255) of an ARGB colour, by the luminance weights. */
	public static int grayLevel(int argb)
	{
		// Weights 0.299, 0.587 and 0.114 are scaled by 1000, and alpha is ignored. White gives
		// 255.
		return (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
	}
}
