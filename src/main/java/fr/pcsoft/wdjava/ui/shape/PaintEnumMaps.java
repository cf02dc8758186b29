/*
 * Holds lookup tables that map each JoinStyle, CapStyle and LengthUnit constant, by ordinal, to a
 * fixed number starting at 1.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.ui.dessin.paint.CapStyle;
import fr.pcsoft.wdjava.ui.dessin.paint.JoinStyle;

class  PaintEnumMaps
{
	/**
	 * Sized by the enum's constant count; any slot not set below stays 0, which no mapped constant
	 * uses.
	 */
	static final int[] joinMap = new int[JoinStyle.values().length];
	static {
		// Each assignment is wrapped so that, if a named constant is absent from the enum at run
		// time and NoSuchFieldError is thrown, the remaining entries are still filled.
		try { joinMap[JoinStyle.MITER.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		try { joinMap[JoinStyle.ROUND.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		try { joinMap[JoinStyle.BEVEL.ordinal()] = 3; } catch (NoSuchFieldError e) {}
	}
	static final int[] capMap = new int[CapStyle.values().length];
	static {
		try { capMap[CapStyle.BUTT.ordinal()] = 1; }  catch (NoSuchFieldError e) {}
		try { capMap[CapStyle.ROUNDED.ordinal()] = 2; }  catch (NoSuchFieldError e) {}
		try { capMap[CapStyle.SQUARE.ordinal()] = 3; }  catch (NoSuchFieldError e) {}
	}
	/**
	 * The nine length units follow the same pattern and are numbered 1 to 9, from px through
	 * percent.
	 */
	static final int[] unitMap = new int[LengthUnit.values().length];
	static {
		try { unitMap[LengthUnit.px.ordinal()] = 1; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.em.ordinal()] = 2; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.ex.ordinal()] = 3; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.in.ordinal()] = 4; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.cm.ordinal()] = 5; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.mm.ordinal()] = 6; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.pt.ordinal()] = 7; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.pc.ordinal()] = 8; }  catch (NoSuchFieldError e) {}
		try { unitMap[LengthUnit.percent.ordinal()] = 9; }  catch (NoSuchFieldError e) {} 
	}
}
