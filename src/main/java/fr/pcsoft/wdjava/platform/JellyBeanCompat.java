/*
 * From JELLY_BEAN on, the seek bar thumb comes from the public getter, replacing the reflective
 * field read.
 */
package fr.pcsoft.wdjava.platform;

import android.graphics.drawable.Drawable;

/**
 * Spécificités pour Jelly Bean
 */
public class JellyBeanCompat extends IceCreamSandwichCompat {

	public JellyBeanCompat() {
		super();
	}
	
	
  @Override
  public Drawable getSeekBarThumb(android.widget.SeekBar pView) {
    return pView.getThumb();
  }
}
