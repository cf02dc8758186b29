/*
 * Drawing backend contract. Factories build stroke and pattern sources (AlphaSource) and gradient,
 * point and vector sources (Coordinates). Calls also get and set the bitmap transform, the paint
 * mode and anti-aliasing. Primitives draw rectangles, rounded rectangles, arcs, ellipses, points,
 * text, polylines and outlines, and each reports success as a boolean. flush, isVisible and
 * isEmpty expose the surface state.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public interface DrawingSurface {
	AlphaSource createStroke(double width, DashStyle dash, CapStyle cap, JoinStyle join);
	AlphaSource createPattern(int style);
	Coordinates createGradient(double stop1, double stop0, int style, double stop12, double stop02, int maxColor);
	Coordinates createPoint(int opacity, int percent);
	BitmapTransformer getTransform();
	void setMode(PaintMode paint, int flags);
	void setTransform(BitmapTransformer transform);
	void setAntiAlias(boolean amp);
	boolean drawRoundRect(double stop2, double stop3, double shape1, double shape0, double width, double depth, PaintMode flags);
	boolean drawArc(double stop4, double stop5, double stop22, double stop12, int startAngle, int sweepAngle, int cardMode, PaintMode mode);
	boolean drawEllipse(double stop32, double stop42, double stop23, double stop13, PaintMode mode);
	boolean drawPoint(double stop14, double stop52, PaintMode mode);
	boolean drawText(double stop3, double stop6, String stop05, boolean text1, PaintMode drawable, int[] pageLabels);
	boolean applyOpacity(int filters, double data);
	boolean setFlags(int has, int label, int pagePixels);
	boolean drawShape(Outline data, double pages);
	boolean drawShapeRect(Outline label, double pageWidth, double pageHeight, double bounds, double data);
	boolean drawPolyline(double[] margins, PaintMode category);
	Coordinates createVector(int layer, int visibleRect);
	void setAutoClose(boolean target);
	boolean isVisible();
	boolean drawRect(double stop4, double stop6, double stop24, double stop0, PaintMode pageWidth);
	boolean hasStyle(int style);
	boolean hasMode(int splicedImage, int margins, int cropBitmap);
	boolean drawShapeBounds(Outline imageData, double destWidth, double destHeight, double def, double destLeft);
	void flush();
	boolean fillRect(double stop1, double stop12, double stop01, double stop11, PaintMode stop7);
	boolean isEmpty();

	/**
	 * Interface fields are implicitly public static final. They are bit flags, and BOTH is FILL |
	 * STROKE (2 | 1 = 3), so a test with & MODE_FILL or & MODE_STROKE also matches MODE_BOTH.
	 */
	static int MODE_FILL   = 0b0010;
	static int MODE_STROKE = 0b0001;
	static int MODE_BOTH   = 0b0011;
}
