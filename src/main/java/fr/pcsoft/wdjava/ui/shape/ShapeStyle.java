package fr.pcsoft.wdjava.ui.shape;

/** The SVG fill rules. */
public enum ShapeStyle
{
	/**
	 * The names match SVG's fill-rule values as written.
	 */
	nonzero, evenodd
}
