/*
 * Wraps one 32-bit colour packed with alpha in the top byte, then red, green and blue, and
 * supplies shared instances of common named colours. Each named factory builds its instance on
 * first call and keeps it in a static field, so later calls return that same object. ofPredefined
 * translates a numeric colour code into one of these instances, or into a SystemColor for codes
 * whose top byte lies from 0xF1 to 0xF7, and returns null for any code it does not know.
 */
package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

public class ArgbColor implements Colorable {
    
	private static ArgbColor blackInstance=null;
	private static ArgbColor whiteInstance=null;
	private static ArgbColor redInstance=null;
	private static ArgbColor greenInstance=null;
	private static ArgbColor blueInstance=null;
	private static ArgbColor yellowInstance=null;
	private static ArgbColor magentaInstance=null;
	private static ArgbColor cyanInstance=null;
	private static ArgbColor mediumGrayInstance=null;
	private static ArgbColor silverInstance=null;
	private static ArgbColor grayInstance=null;
	private static ArgbColor orangeInstance=null;
	private static ArgbColor pinkInstance=null;
	private static ArgbColor transparentInstance=null;
	
	
	/**
	 * The keys are not argb values: 255 gives red(), whose argb is 0xFFFF0000, and 16711680 gives
	 * blue(), so the low byte of a key carries red and the third byte carries blue. 0 maps to
	 * opaque black 0xFF000000 and -1 maps to fully transparent. Some keys share a result; for
	 * example, 0xF1000000 and 0xF1800000 both yield systemWhite().
	 */
	public static final ArgbColor ofPredefined(int argb)
	{
		ArgbColor result=null;
		
		switch (argb) {
		case 0:
			result = black();
			break;
		case 255:
			result = red();
			break;
		case 65280:
			result = green();
			break;
		case 65535:
			result = yellow();
			break;
		case 8421504:
			result = gray();
			break;
		case 12632256:
			result = silver();
			break;
		case 16711680:
			result = blue();
			break;
		case 16711935:
			result = magenta();
			break;
		case 16776960:
			result = cyan();
			break;
		case 16777215:
			result = white();
			break;
		case 0xF1000000:
			result = SystemColor.systemWhite();
			break;
		case 0xF1800000:
			result = SystemColor.systemWhite();
			break;
		case 0xF2000000:
			result = SystemColor.buttonFace();
			break;
		case 0xF3000000:
			result = SystemColor.windowGray();
			break;
		case 0xF3800000:
			result = SystemColor.darkGray();
			break;
		case 0xF4000000:
			result = SystemColor.systemBlack();
			break;
		case 0xF4800000:
			result = SystemColor.textWhite();
			break;
		case 0xF5000000:
			result = SystemColor.activeCaption();
			break;
		case 0xF5800000:
			result = SystemColor.windowWhite();
			break;
		case 0xF6000000:
			result = SystemColor.systemBlack();
			break;
		case 0xF6800000:
			result = SystemColor.buttonFace();
			break;
		case 0xF7000000:
			result = SystemColor.darkText();
			break;
		case 0xF7000001:
			result = SystemColor.buttonFaceDefault();
			break;
		case -1:
			result = transparent();
			break;
		}
		// Stays null when no case matched, so callers must handle a null result.
		return result;
	}
	public static final ArgbColor black()
	{
		// The first call builds the instance, and every later call returns the cached one; the
		// other named factories follow the same pattern.
		if(blackInstance==null)
		{
			blackInstance=new ArgbColor(0xFF000000);			
		}
		return(blackInstance);
	}

	public static final ArgbColor white()
	{
		if(whiteInstance==null)
		{
			whiteInstance=new ArgbColor(0xFFFFFFFF);			
		}
		return(whiteInstance);
	}

	public static final ArgbColor red()
	{
		if(redInstance==null)
		{
			redInstance=new ArgbColor(0xFFFF0000);			
		}
		return(redInstance);
	}

	public static final ArgbColor blue()
	{
		if(blueInstance==null)
		{
			blueInstance=new ArgbColor(0xFF0000FF);			
		}
		return(blueInstance);
	}

	public static final ArgbColor gray()
	{
		if(grayInstance==null)
		{
			// Built from components in red, green, blue, alpha order, giving 0xFF808080; this
			// differs from mediumGray(), which is 0xFF888888.
			grayInstance=new ArgbColor(128,128, 128, 255);			
		}
		return(grayInstance);
	}

	public static final ArgbColor pink()
	{
		if(pinkInstance==null)
		{
			pinkInstance=new ArgbColor(0xFFFFAFAF);			
		}
		return(pinkInstance);
	}

	public static final ArgbColor yellow()
	{
		if(yellowInstance==null)
		{
			yellowInstance=new ArgbColor(0xFFFFFF00);			
		}
		return(yellowInstance);
	}

	public static final ArgbColor magenta()
	{
		if(magentaInstance==null)
		{
			magentaInstance=new ArgbColor(0xFFFF00FF);			
		}
		return(magentaInstance);
	}

	public static final ArgbColor cyan()
	{
		if(cyanInstance==null)
		{
			cyanInstance=new ArgbColor(0xFF00FFFF);			
		}
		return(cyanInstance);
	}

	public static final ArgbColor silver()
	{
		if(silverInstance==null)
		{
			silverInstance=new ArgbColor(192,192, 192, 255);			
		}
		return(silverInstance);
	}

	public static final ArgbColor green()
	{
		if(greenInstance==null)
		{
			greenInstance=new ArgbColor(0xFF00FF00);			
		}
		return(greenInstance);
	}

	public static final ArgbColor transparent()
	{
		if(transparentInstance==null)
		{
			transparentInstance=new ArgbColor(0x00000000);			
		}
		return(transparentInstance);
	}

	public static final ArgbColor mediumGray()
	{
		if(mediumGrayInstance==null)
		{
			mediumGrayInstance=new ArgbColor(0xFF888888);			
		}
		return(mediumGrayInstance);
	}

	public static final ArgbColor orange()
	{
		if(orangeInstance==null)
		{
			orangeInstance=new ArgbColor(0xFFFFC800);			
		}
		return(orangeInstance);
	}

    /**
     * Color in A.R.G.B. format.
     */
    private int argb = 0xFF000000;

    // --------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------

    /**
     * Constructor.
     * @param argb couleur au format A.R.G.B.
     */
    public ArgbColor(int argb) {
        this.argb = argb;
    }

    /**
     * Constructor from the components.
     */
    public ArgbColor(int red, int green, int blue, int alpha) {
        // Each component is masked to its low 8 bits before shifting, so an out-of-range input
        // wraps instead of spilling into a neighbouring byte: a red of 256 becomes 0. For example,
        // (192, 192, 192, 255) packs to 0xFFC0C0C0.
        this.argb = ((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | ((blue & 0xFF) << 0);
    }

    // --------------------------------------------------------------------
    // Getters
    // --------------------------------------------------------------------
    /**
     * Returns <code>true</code> if this color is a system one.
     * @return <code>true</code> pour une couleur système.
     */
    @Override
    public boolean isSystemColor() {
        return false;
    }

    /**
     * Returns the gray level of the color.
     * @return gray level.
     */
    @Override
    public int getGrayLevel() {
        // Passes the full packed value to ColorUtils.grayLevel, alpha byte included.
        return(ColorUtils.grayLevel(argb));
    }

    @Override
    public int getArgb() {
        return(argb);
    }
    
    @Override
    public int hashCode() {
        // The hash is the packed value itself, so two instances holding the same argb hash alike.
        return this.argb;
    }

    // --------------------------------------------------------------------
    // Public getter methods
    // --------------------------------------------------------------------

    /**
     * Accessor for the red component.
     * @return the red component, 0-255.
     */
    public int getRed() {
        // Color.red extracts bits 16 to 23 of the packed value; for pink(), 0xFFFFAFAF, it returns
        // 255.
        return Color.red(this.argb);
    }

    /**
     * Accessor for the green component.
     * @return the green component, 0-255.
     */
    public int getGreen() {
        // Bits 8 to 15; for orange(), 0xFFFFC800, this returns 200.
        return Color.green(this.argb);
    }

    /**
     * Accessor for the blue component.
     * @return the blue component, 0-255.
     */
    public int getBlue() {
        // Bits 0 to 7; no getter in this class returns the alpha byte alone, only getArgb with the
        // whole value.
        return Color.blue(this.argb);
    }
}
