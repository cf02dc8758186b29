package fr.pcsoft.wdjava.ui.dessin.paint;

/** The line joins of a stroke. */
public enum JoinStyle
{
	/**
	 * EnumMaps gives BEVEL case 1 and ROUND case 2; MITER reads 0.
	 */
	MITER, ROUND, BEVEL
}
