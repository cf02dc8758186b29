package fr.pcsoft.wdjava.ui.dessin.paint;

/** The dash patterns of a stroke. */
public enum DashStyle
{
	/**
	 * EnumMaps numbers these in its own order: DASH is 1 and CONTINUOUS is 6.
	 */
	CONTINUOUS, DASH, DOT, SHORT_DOT, DASH_DOT, DASH_DOT_DOT, NONE
}
