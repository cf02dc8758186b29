/*
 * Converts density-independent pixels to pixels using UiSupport.scale.
 */
package fr.pcsoft.wdjava.ui.support;

/** Screen dimension helpers. */
public class DimensionUtils
{
	public static float dpToPx(int dp)
	{
		// For example, 10 dp at a scale of 2.0 gives 20.0 px.
		return dp * UiSupport.scale;
	}
}
