/*
 * Builds two lookup tables once, when the class loads, from enum ordinal to case number. Each
 * listed attribute or absolute unit gets its 1-based place in its list, and every other constant
 * stays 0.
 */
package fr.pcsoft.wdjava.ui.shape;

/** Case numbers of the attributes and units that the shapes switch on. */
final class EnumIndexMap
{
	static final int[] attributes = new int[SvgAttribute.values().length];
	static final int[] units = new int[LengthUnit.values().length];

	static
	{
		SvgAttribute[] numbered = {SvgAttribute.x, SvgAttribute.y, SvgAttribute.dx, SvgAttribute.dy, SvgAttribute.width, SvgAttribute.height,
			SvgAttribute.rx, SvgAttribute.ry, SvgAttribute.cx, SvgAttribute.cy, SvgAttribute.r, SvgAttribute.x1, SvgAttribute.y1, SvgAttribute.x2, SvgAttribute.y2};
		// For example, x gets 1 and width gets 5, stored at attributes[34], width's ordinal; y2
		// gets 15.
		for (int i = 0; i < numbered.length; i++)
			attributes[numbered[i].ordinal()] = i + 1;
		LengthUnit[] absolute = {LengthUnit.in, LengthUnit.cm, LengthUnit.mm, LengthUnit.pt, LengthUnit.pc};
		// The units in through pc get 1 to 5, at ordinals 3 to 7; px, em, ex and percent keep 0.
		for (int i = 0; i < absolute.length; i++)
			units[absolute[i].ordinal()] = i + 1;
	}
}
