package fr.pcsoft.wdjava.ui.shape;

import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class SvgRoot extends SvgGroup {
    /**
     * Tableau de chaines à utiliser.
     */
    private static final String[] strings;
    static {
        int i=0;
        strings = new String[5];

        strings[i++]=decrypt(toKeyedChars(""));
        strings[i++]=decrypt(toKeyedChars(""));
        strings[i++]=decrypt(toKeyedChars(""));
        strings[i++]=decrypt(toKeyedChars(""));
        strings[i++]=decrypt(toKeyedChars(""));
    }
    /**
     * Methode permettant de decoder les chaine cryptées.
     * @param chars La chaine cryptée dans un tableau de char.
     * @return la chaine décrypté
     */
    private static String decrypt(char[] chars) {
        final int[] keys = {35, 35, 32, 113, 85};
        int cpt = 0;
        final int length = chars.length;
        while( cpt < length) {
            chars[cpt] = (char) (chars[cpt]^keys[cpt % 5]);
            cpt++;
        }
        return(new String(chars).intern());
    }
    /**
     * Converts the string to an array of char; a string of less than two chars gets its first char XORed.
     * @param str String.
     * @return Array of char.
     */
    private static char[] toKeyedChars(String str) {
        final char[] result = str.toCharArray();
        final int length = result.length;
        final int minLength = 2;
        if(length == 1) {
            result[0]=(char) (result[0]^85);
        }
        return result;
    }
    ////-------------------------------------------------------------------
    //// Section: fin du tableau de chaines à décrypter
    ////-------------------------------------------------------------------
    /**
     * The x value for the rectangle into which the root element is to
     * be fit when the rendered.
     */
    Length x = null;
    /**
     * The y value for the rectangle into which the root element is to
     * be fit when the rendered.
     */
    Length y = null;

    /**
     * The width value for the rectangle into which the root element is to
     * be fit when the rendered.
     */
    Length width = null;

    /**
     * The height value for the rectangle into which the root element is to
     * be fit when the rendered.
     */
    Length height = null;


    /**
     * The bounds of the SVG document's internal coordinate system.
     */
    private RectF viewBox = null;


    // --------------------------------------------------------------------
    // Public methods
    // --------------------------------------------------------------------


    /**
     * {@inheritDoc}
     */
    @Override
    public void setRectAttribute(SvgAttribute attribute, RectF value) throws SvgParseException {
        if (attribute == SvgAttribute.viewBox) {
            viewBox = value;
        } else {
            // Log error
            DebugLog.log(strings[0]+attribute.name());
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setLengthAttribute(SvgAttribute attribute, Length value) throws SvgParseException {
        switch (attribute) {
            case x:
                x = value;
                break;

            case y:
                y = value;
                break;

            case width:
                width = value;
                if(value.getValue()<0) {
                    // Une longueur ne peut pas être negative
                    throw new SvgParseException(strings[3]);
                }
                break;

            case height:
                height = value;
                if(value.getValue()<0) {
                    // Une longueur ne peut pas être negative
                    throw new SvgParseException(strings[4]);
                }
                break;
            default:
                // Log error
                DebugLog.log(strings[0]+attribute.name());
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(SvgAttribute attribute, String value) throws SvgParseException
    {
        if (attribute == SvgAttribute.version)
        {
            /// Nous devons transmettre la version utilisée.
            Document document=getDocument();
            if(document!=null)
            {
                // Seul l'élément racine du document transmet la version
                if(document.getRoot()==this)
                {
                    document.setVersion(value);
                }
                else
                {
                    DebugLog.log(strings[2]);
                }
            }
            else
            {
                DebugLog.log(strings[1]);
            }
        } else {
            // Log error
            DebugLog.log(strings[0]+attribute.name());
        }
    }

    // --------------------------------------------------------------------
    // Public getter methods
    // --------------------------------------------------------------------


    /**
     * An object with four fields: minX, minY, width and height, in that order,
     * given in user units, specifying the bounding box of the topmost
     * (initial) viewport.
     * @return the viewBox
     */
    public final RectF getViewBox() {
        return viewBox;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
        super.reset();
        viewBox = null;
        if(x!=null)
        {
            x.release();
            x=null;
        }
        if(y!=null)
        {
            y.release();
            y=null;
        }
        if(width!=null)
        {
            width.release();
            width=null;
        }
        if(height!=null)
        {
            height.release();
            height=null;
        }
    }
}
