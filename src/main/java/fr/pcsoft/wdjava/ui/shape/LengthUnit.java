package fr.pcsoft.wdjava.ui.shape;

/** The units of an SVG length. */
public enum LengthUnit
{
	/**
	 * Only in to pc get a number in EnumIndexMap.
	 */
	px, em, ex, in, cm, mm, pt, pc, percent
}
