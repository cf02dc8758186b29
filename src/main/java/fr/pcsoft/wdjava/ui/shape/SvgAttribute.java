/*
 * Lists the attribute names the shapes read, and its constant count sizes EnumIndexMap.attributes.
 */
package fr.pcsoft.wdjava.ui.shape;

/** The SVG attributes that the shapes read ('-' as '_', class as claxx). */
public enum SvgAttribute
{
	/**
	 * Only the fifteen constants from x to y2, leaving out fx and fy, get a non-zero case number
	 * in EnumIndexMap.
	 */
	id, fill, fill_opacity, stroke, stroke_opacity, stroke_width, stroke_linecap, stroke_linejoin, stroke_miterlimit, stroke_dasharray, stroke_dashoffset, opacity, color, display, visibility, style, claxx, transform, gradientTransform, gradientUnits, spreadMethod, stop_color, stop_opacity, offset, font, font_family, font_size, font_style, font_weight, text_anchor, x, y, dx, dy, width, height, rx, ry, cx, cy, r, fx, fy, x1, y1, x2, y2, d, points, pathLength, href, viewBox, version, values, fillRule, UNSUPPORTED
}
