/*
 * Stroke settings (width, cap, join, miter limit, dash) that applyToPaint copies onto the drawing
 * context's shared Android Paint, together with the inherited alpha and a cleared shader. The full
 * constructor turns the dash style into a DashPathEffect once. The width-only constructor keeps
 * the defaults: square cap, miter join, limit 10, continuous line and no effect. After
 * resetPathEffect, later applyToPaint calls draw solid lines whatever the dash style.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import fr.pcsoft.wdjava.core.debug.DebugLog;

class StrokeStyle extends AlphaPaint {
	private static final String debugMessage = decryptString(toDecodeChars(""));
	/**
	 * Holds the same context as the inherited field, because both constructors pass it to super
	 * and assign it here.
	 */
	final DrawingContext context;

	protected double      width;
	protected CapStyle    cap;
	protected DashStyle   dashStyle;
	protected JoinStyle   join;
	protected float       miterLimit;
	protected PathEffect  pathEffect;

	public StrokeStyle(DrawingContext context, double width) {
		super(context);

		this.width = 1;
		this.cap   = CapStyle.SQUARE;
		this.dashStyle = DashStyle.CONTINUOUS;
		this.join = JoinStyle.MITER;
		this.miterLimit = 10.0f;
		this.pathEffect = null;

		this.context = context;
		this.width = width;
	}

	public StrokeStyle(DrawingContext context, double width, CapStyle cap, JoinStyle join, float miterLimit, DashStyle dashStyle) {
		super(context);

		this.width = 1;
		this.cap   = CapStyle.SQUARE;
		this.dashStyle = DashStyle.CONTINUOUS;
		this.join = JoinStyle.MITER;
		this.miterLimit = 10.0f;
		this.pathEffect = null;

		this.context = context;
		this.width = width;
		this.cap = cap;
		this.join = join;
		this.miterLimit = miterLimit;
		this.dashStyle = dashStyle;

		// EnumMaps.dashStyleMap turns the enum ordinal into a switch key. Keys 6 and 7 leave no
		// path effect. Any other unlisted key logs debugMessage first and then falls through to
		// that same no-effect case.
		switch(EnumMaps.dashStyleMap[this.dashStyle.ordinal()]) {
			default:
				DebugLog.log(debugMessage);
			case 6:
			case 7:
			break;
			case 1:
				// Intervals alternate on and off lengths: here 18 drawn, then 6 skipped, repeating
				// every 24 units along the path.
				pathEffect = new DashPathEffect(new float[] {18, 6}, 0);
			break;
			case 2:
				pathEffect = new DashPathEffect(new float[] {3, 6}, 0);
			break;
			case 3:
				pathEffect = new DashPathEffect(new float[] {3, 3}, 0);
			break;
			case 4:
				pathEffect = new DashPathEffect(new float[] {9, 6, 3, 6}, 0);
			break;
			case 5:
				// Dash, then two dots: 9 on, 3 off, 3 on, 3 off, 3 on, 3 off, for a period of 24.
				pathEffect = new DashPathEffect(new float[] {9, 3, 3, 3, 3, 3}, 0);
			break;
		}
	}

	private static String decryptString(char[] data) {
		// Each character is XORed with a key chosen by its index modulo 5, and the result is
		// interned.
		for(int n = 0, max = data.length; max > n; ++n) {
			int mask;
			switch(n % 5) {
				default: mask = 58; break;
				case 0: mask = 47; break;
				case 1: mask = 24; break;
				case 2: mask = 53; break;
				case 3: mask = 86; break;
			}
			data[n] = (char)(data[n] ^mask);
		}
		return (new String(data)).intern();
	}
	private static char[] toDecodeChars(String data) {
		char[] chars = data.toCharArray();
		// A single-character input gets an extra XOR with the default key before decryptString
		// runs.
		if(chars.length == 1) chars[0] ^= 58;
		return chars;
	}

	@Override
	public CapStyle getCap() {
		return cap;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public void resetPathEffect() {
		pathEffect = null;
	}

	@Override
	public JoinStyle getJoin() {
		return join;
	}

	@Override
	public DashStyle getDashStyle() {
		return dashStyle;
	}

	@Override
	public void applyToPaint() {
		// Cap key 1 gives BUTT and 2 gives ROUND; any other key gives SQUARE. The join switch
		// below maps keys the same way to BEVEL, ROUND or MITER.
		switch (EnumMaps.capStyleMap[cap.ordinal()]) {
			default:
				context.paint.setStrokeCap(Paint.Cap.SQUARE);
			break;
			case 1:
				context.paint.setStrokeCap(Paint.Cap.BUTT);
			break;
			case 2:
				context.paint.setStrokeCap(Paint.Cap.ROUND);
			break;
		}
		switch (EnumMaps.joinStyleMap[join.ordinal()]) {
			default:
				context.paint.setStrokeJoin(Paint.Join.MITER);
			break;
			case 1:
				context.paint.setStrokeJoin(Paint.Join.BEVEL);
			break;
			case 2:
				context.paint.setStrokeJoin(Paint.Join.ROUND);
			break;
		}
		// Widths up to 1 become 0, which Android draws as a one-pixel hairline at any scale; a
		// width of 2.5 stays 2.5.
		context.paint.setStrokeWidth((float) (width <= 1 ? 0 : width));
		context.paint.setStrokeMiter(miterLimit);
		context.paint.setPathEffect(pathEffect);
		// Clears any shader left on the shared Paint by a previous source, so the stroke uses the
		// plain paint color.
		context.paint.setShader(null);
		context.paint.setAlpha(alpha);
	}
}
