package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Matrix;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class TransformElement extends SvgGroup implements Transformable {

	/**
	 * Tableau de chaines à utiliser.
	 */
	private static final String[] strings;
	static {
		int i=0;
		strings = new String[6];

		strings[i++]=decrypt(toKeyedChars(""));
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
		final int[] keys = {79, 79, 87, 63, 117};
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
			result[0]=(char) (result[0]^117);
		}
		return result;
	}
	////-------------------------------------------------------------------
	//// Section: fin du tableau de chaines à décrypter
	////-------------------------------------------------------------------

	/**
	 * Transformation matrix of the element.
	 */
	public Matrix matrix;

	/**
	 * Fill rule of the element.
	 */
	public ShapeStyle fillRule;

	/**
	 * Label of the element.
	 */
	public String label;

	/**
	 * Visibility flag of the element.
	 */
	public boolean enabled = false;

	@Override
	public void setTransform(Matrix matrix) {
		this.matrix = matrix;
	}

	@Override
	public void setStringAttribute(SvgAttribute attribute, String value) throws SvgParseException {
		switch (attribute) {
		case visibility:

			if(value.equals(strings[1]))
			{
				enabled = false;
			} else if(value.equals(strings[4])) {
				enabled = true;
			} else {
				// Il y a une erreur
				throw new SvgParseException(strings[3]);
			}
			break;

		case fillRule:

			try{
				fillRule = ShapeStyle.valueOf(value);
			} catch (IllegalArgumentException ex) {
				// Syntax error
				throw new SvgParseException(strings[5]);
			}
			break;
		case id:
			label = value;
			break;
		default:
			// Log error
			DebugLog.log(strings[2]+attribute.name());
			break;
		}
	}

	@Override
	public void addChild(AbstractSvgNode child) throws SvgParseException
	{
		// Seuls les StopElement sont acceptés comme enfants
		if((child instanceof StopElement))
		{
			super.addChild(child);
		}
		else
		{
			// Il y a une erreur
			throw new SvgParseException(strings[0]);
		}

	}

	// --------------------------------------------------------------------
	// Public getter methods
	// --------------------------------------------------------------------


	/**
	 * Getter method
	 * @return the matrix
	 */
	@Override
	public Matrix getTransform() {
		return matrix;
	}
	/**
	 * Getter method
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset()
	{
		super.reset();
		matrix=null;
		fillRule=null;
		label=null;	
	}
}
