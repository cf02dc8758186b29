package fr.pcsoft.wdjava.ui.dessin.paint;

/** The line ends of a stroke. */
public enum CapStyle
{
	/**
	 * EnumMaps gives BUTT case 1 and ROUNDED case 2; SQUARE reads 0.
	 */
	BUTT, ROUNDED, SQUARE
}
