/*
 * Maps each stroke style's ordinal to a case number counted from 1; CapStyle.SQUARE and
 * JoinStyle.MITER are left out and keep 0.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

/** Case numbers of the stroke styles that StrokeStyle switches on. */
final class EnumMaps
{
	static final int[] capStyleMap = new int[CapStyle.values().length];
	static final int[] joinStyleMap = new int[JoinStyle.values().length];
	static final int[] dashStyleMap = new int[DashStyle.values().length];

	static
	{
		capStyleMap[CapStyle.BUTT.ordinal()] = 1;
		capStyleMap[CapStyle.ROUNDED.ordinal()] = 2;
		joinStyleMap[JoinStyle.BEVEL.ordinal()] = 1;
		joinStyleMap[JoinStyle.ROUND.ordinal()] = 2;
		// Array order gives the numbers: DASH is 1, CONTINUOUS 6 and NONE 7.
		DashStyle[] dashes = {DashStyle.DASH, DashStyle.DOT, DashStyle.SHORT_DOT, DashStyle.DASH_DOT, DashStyle.DASH_DOT_DOT, DashStyle.CONTINUOUS, DashStyle.NONE};
		for (int i = 0; i < dashes.length; i++)
			dashStyleMap[dashes[i].ordinal()] = i + 1;
	}
}
