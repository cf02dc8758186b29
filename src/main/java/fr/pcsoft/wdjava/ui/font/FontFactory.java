/*
 * Converts between points and pixels at a fixed density and hands out Font objects from a cache.
 * Each cache key is computed from the name, size and style, and each value is a WeakReference, so
 * fonts no longer used elsewhere can be collected and are rebuilt on the next request. createSpec
 * chooses between no font, a fully specified scaled Font and a partial FontSpec that is resolved
 * later against a style.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.support.UiSupport;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontFactory
{
	/**
	 * Maps an Integer key from computeCacheKey to a WeakReference to a Font.
	 */
	public static final HashMap fontCache			= new HashMap(10);
	public static int			 screenDpi			= UiSupport.getDensityDpi();

	static
	{
		// Densité de référence fixe, remplace celle de l'écran
		screenDpi = 184;
	}

	/**
	 * Zero gives the default font size (10); otherwise the result is dpi × points / 72 rounded,
	 * taken as a positive value: 12 gives round(2208 / 72) = 31, and -12 also gives 31.
	 */
	public static int pointsToPixels(double points)
	{
		return points == 0.0 ? (int) Font.getDefault().getSize() : Math.abs((int) Math.round(((double) FontFactory.screenDpi * points) / 72.0));
	}

	/**
	 * The inverse conversion: 31 pixels gives round(2232 / 184) = 12 points.
	 */
	public static int pixelsToPoints(int pixels)
	{
		return (int) Math.round(((double) pixels * 72.0) / (double) FontFactory.screenDpi);
	}
	
	/**
	 * Positive sizes are treated as pixels and only rounded; zero and negative sizes go through
	 * pointsToPixels.
	 */
	public static int scaleSize(double points)
	{
		return points <= 0 ? FontFactory.pointsToPixels(points) : (int) (Math.round(points));
	}

	public static FontStyle createSpec(String fontName, double fontSize,	boolean fontBold, boolean fontItalic, boolean fontUnderline, boolean fontStrike, int specFlags)
	{	
		// 63 (0x3f) means all six FontSpec properties are specified, so a concrete scaled Font is
		// returned straight away.
		return specFlags==0?null:specFlags==63?getScaledFont(fontName, fontSize, fontBold, fontItalic, fontUnderline, fontStrike):new FontSpec(fontName, fontSize, fontBold, fontItalic, fontUnderline, fontStrike, specFlags);
	}

	public static Font getFont(String fontName, double fontSize, boolean fontBold, boolean fontItalic)
	{
		return getFontWithScale(fontName, fontSize, fontBold, fontItalic, false, false, true);
	}

	public static final Font getFontWithScale(String fontName, double fontSize,	boolean fontBold, boolean fontItalic, boolean fontUnderline, boolean fontStrike, boolean scaleWithDpi)
	{
		double realFontSize = fontSize;
		if (scaleWithDpi)
		{
			// Negative sizes are first scaled by 58/72 and rounded up: -12 gives ceil(-9.67) = -9,
			// and pointsToPixels(-9) = |round(-23.0)| = 23; zero goes to the default size 10.
			realFontSize = FontFactory.pointsToPixels((fontSize <= 0) ? (int) Math.ceil((58.0 * fontSize) / 72.0) : fontSize);
		}
		return getCachedFont(fontName, realFontSize, fontBold, fontItalic, fontUnderline, fontStrike);
	}

	public static Font getFontAtSize(String fontName, int fontSize, boolean fontBold, boolean fontItalic)
	{
		int realFontSize = fontSize <= 0 ? FontFactory.scaleSize((int) Math.ceil(fontSize * 58 / 72)) : FontFactory.scaleSize(fontSize);
		return getCachedFont(fontName, realFontSize, fontBold, fontItalic, false, false);
	}

	public static final Font getScaledFont(String fontName, double fontSize,	boolean fontBold, boolean fontItalic, boolean fontUnderline, boolean fontStrike)
	{
		return getFontWithScale(fontName, fontSize, fontBold, fontItalic, fontUnderline, fontStrike, true);
	}

	private static final Integer computeCacheKey(String fontName, double fontSize, boolean fontBold, boolean fontItalic, boolean fontUnderline, boolean fontStrike)
	{
		// The truncated size is shifted 8 bits left and XOR-ed with the name's hash, and each
		// style bit is XOR-ed into the low bits; the name must not be null.
		int hashCode = ((int) fontSize << 8) ^ fontName.hashCode();
		if (fontBold)
			hashCode ^= Font.STYLE_BOLD;

		if (fontItalic)
			hashCode ^= Font.STYLE_ITALIC;

		if (fontUnderline)
			hashCode ^= Font.STYLE_UNDERLINE;

		if (fontStrike)
			hashCode ^= Font.STYLE_STRIKE;

		return Integer.valueOf(hashCode);
	}

	/**
	 * Returns the cached font when its reference is still alive; otherwise builds a new one and
	 * stores it, replacing any collected entry. Whenever the map size reaches a multiple of 5
	 * after a store, entries whose font was collected are removed through the iterator.
	 */
	private static final Font getCachedFont(String fontName, double fontSize, boolean fontBold, boolean fontItalic, boolean fontUnderline, boolean fontStrike)
	{
		Font font = null;
		WeakReference weakFont;

		Integer cacheKey = FontFactory.computeCacheKey(fontName, fontSize, fontBold, fontItalic, fontUnderline, fontStrike);

		if ((weakFont = (WeakReference) fontCache.get(cacheKey)) != null)
		{
			font = (Font) weakFont.get();
			if (font != null)
				return font;
		}

		font = new Font(fontName, fontSize, fontBold, fontItalic, fontUnderline, fontStrike);
		fontCache.put(cacheKey, new WeakReference(font));

		if (fontCache.size() % 5 == 0)
		{
			// On nettoie le cache
			Integer aKey;
			for (Iterator keys = fontCache.keySet().iterator(); keys.hasNext();)
			{
				aKey = (Integer) keys.next();
				if (((WeakReference) fontCache.get(aKey)).get() == null)
					keys.remove();
			}
		}

		return font;
	}
}
