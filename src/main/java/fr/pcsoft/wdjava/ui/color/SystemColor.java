/*
 * Extends the packed colour with instances that report themselves as system colours, each a fixed
 * opaque RGB value created on first use and then reused from a static cache. Several factories are
 * aliases that return another factory's shared instance, so windowWhite(), textWhite() and
 * lightText() all return the same object as systemWhite().
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class SystemColor extends ArgbColor {
    
    /**
     * Constantes correspondant au couleur système existante.
     */
	private static SystemColor blackCache=null;
	private static SystemColor whiteCache=null;
	private static SystemColor darkGrayCache=null;
	private static SystemColor windowGrayCache=null;
	private static SystemColor buttonFaceCache=null;
	private static SystemColor activeCaptionCache=null;

    // --------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------

    /**
     * Private constructor.
     * @param argb couleur au format A.R.G.B.
     */
    private SystemColor(int argb) {
        // The constructors are private, so instances come only from the factory methods below.
        super(argb);
    }
    private SystemColor(int red, int green, int blue, int alpha) {
        super(red,green, blue, alpha);
    }

    // --------------------------------------------------------------------
    // Factory methods for system colors
    // --------------------------------------------------------------------

	public static final SystemColor windowWhite()
	{
		return(systemWhite());
	}
    public static final SystemColor windowGray()
    {
		if(windowGrayCache==null)
		{
			// Packs to 0xFF808080, the same value as ArgbColor.gray(), but as a distinct object
			// whose isSystemColor() returns true.
			windowGrayCache=new SystemColor(0x80,0x80, 0x80, 0xFF);			
		}
		return(windowGrayCache);
    }
	public static final SystemColor textWhite()
	{
		return(systemWhite());
	}

    public static final SystemColor lightText() {
        return(systemWhite());
    }
    public static final SystemColor darkText() {
        return(systemBlack());
    }

    public static ArgbColor fromSystemIndex(int index) {
        return(null);
    }
    public static ArgbColor fromSystemCode(int systemCode) {
        return(null);
    }

	public static final SystemColor darkGray()
	{
		if(darkGrayCache==null)
		{
			darkGrayCache=new SystemColor(0x40,0x40, 0x40, 0xFF);			
		}
		return(darkGrayCache);
	}
        
        public static final SystemColor buttonFace()
	{
		if(buttonFaceCache==null)
		{
			buttonFaceCache=new SystemColor(0xD4,0xD0, 0xC8, 0xFF);			
		}
		return(buttonFaceCache);
	}

    public static final SystemColor buttonFaceDefault()
    {
            // Returns the buttonFace() instance itself, 0xFFD4D0C8, so both factories share one
            // cached object.
            return(buttonFace());
    }

    public static final SystemColor activeCaption()
	{
		if(activeCaptionCache==null)
		{
			activeCaptionCache=new SystemColor(0x0A,0x24, 0x6A, 0xFF);			
		}
		return(activeCaptionCache);
	}
	public static final SystemColor systemWhite()
	{
		if(whiteCache==null)
		{
			whiteCache=new SystemColor(0xFF,0xFF, 0xFF, 0xFF);			
		}
		return(whiteCache);
	}
	public static final SystemColor systemBlack()
	{
		if(blackCache==null)
		{
			blackCache=new SystemColor(0x00,0x00, 0x00, 0xFF);			
		}
		return(blackCache);
	}
        public static final ColorStateList buildTextColorList(TextView textView) {
            // The specs are tried in order: selected first, then an empty spec that matches any
            // state. A selected view gets -1, which is opaque white 0xFFFFFFFF, and every other
            // state keeps the view's current default text colour. Swapping the order would let the
            // empty spec always win.
            return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{-1, textView.getTextColors().getDefaultColor()});
        }

        @Override
        public final boolean isSystemColor() {
            return true;
        }
}
