/*
 * From JELLY_BEAN_MR1 on, the decorated screen size comes from Display.getRealSize without
 * reflection; the undecorated case is left to IceCreamSandwichCompat.
 */
package fr.pcsoft.wdjava.platform;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/**
 * Spécificités pour Jelly Bean MR1
 */
public class JellyBeanMr1Compat extends JellyBeanCompat {

	public JellyBeanMr1Compat() {
		super();
	}
	
	@Override
  public Point getScreenSize(boolean pWithDecorations) {
	  if(pWithDecorations) {
      Point p=new Point();
  
      Activity fenetre=ActivityProvider.getCurrentActivity();
      // With no current activity, the returned point stays at 0,0.
      if(fenetre!=null) {
        Display d= fenetre.getWindowManager().getDefaultDisplay();
        d.getRealSize(p);
      }
      return p;
    }
	  // The undecorated size still goes through IceCreamSandwichCompat's getSize path.
	  return super.getScreenSize(pWithDecorations);
	}
}
