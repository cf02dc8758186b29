package fr.pcsoft.wdjava.ui.shape;

/** The SVG elements that the shapes know. */
public enum SvgElementType
{
	/**
	 * The names match the SVG element names as written; UNSUPPORTED comes last.
	 */
	svg, g, a, defs, rect, circle, ellipse, line, polyline, polygon, path, text, tspan, linearGradient, radialGradient, stop, image, UNSUPPORTED
}
