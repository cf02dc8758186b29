/*
 * From ICE_CREAM_SANDWICH on, scroll queries go straight to View and are final, so later levels
 * keep them. Screen size without decorations comes from Display.getSize. With decorations, it
 * calls two Display methods found by reflection and named by str entries, falling back to
 * ApiCompat's DisplayMetrics path if either step fails. JellyBeanMr1Compat overrides the decorated
 * case again. The class keeps its own str table, filled at load by its own decode and toCharArray
 * pair.
 */
package fr.pcsoft.wdjava.platform;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/**
 * Spécificités pour Ice Cream Sandwich
 */
public class IceCreamSandwichCompat extends HoneycombCompat {
   
  private static final String[] str;

  static {
    // Index 2 names the width method, 0 the height method and 1 the log tag used in getScreenSize.
    str = (new String[]{
      decode(toCharArray("")),
      decode(toCharArray("")),
      decode(toCharArray(""))
    });
  }

  // Déchiffre une chaîne masquée par un XOR sur une clé de 5 caractères
  private static String decode(char[] in) {
    int i=0;

    for(int l = in.length;l>i;i++) {
      char c = in[i];char c2;

      // Same modulo-5 cycle as ApiCompat's decode but with other key bytes, so this table needs
      // its own decode.
      switch(i%5) {
        case 0:
          c2=0x48;
          break;
        case 1:
          c2=0x71;
          break;
        case 2:
          c2=0x3c;
          break;
        case 3:
          c2=0x5b;
          break;
        default:
          c2=0x4f;
          break;
      }

      in[i] = (char)(c ^ c2);
    }

    return new String(in).intern();
  }

  private static char[] toCharArray(String in) {
    char[] out = in.toCharArray();
    // A single-character input gets an extra XOR with the key's last byte before decode.
    if(out.length == 1) 
      out[0]=(char)(out[0]^0x4f);
    return out;
  }

	public IceCreamSandwichCompat() {
		super();
	}

  @Override
  public final boolean canScrollHorizontally(View pView, int pDirection) {
    return pView.canScrollHorizontally(pDirection);
  }

  @Override
  public final boolean canScrollVertically(View pView, int pDirection) {
    return pView.canScrollVertically(pDirection);
  }
  
  @Override
  public Point getScreenSize(boolean pWithDecorations) {
		Point p=new Point();

		Activity fenetre=ActivityProvider.getCurrentActivity();
		if(fenetre!=null) {
      Display d= fenetre.getWindowManager().getDefaultDisplay();

      // Without decorations, getSize fills p directly and no reflection is used.
      if(pWithDecorations) {
        try {
          // Each result is unboxed from Integer; a missing method, a failed call or a bad cast all
          // land in the catch.
          p.x=(Integer)Display.class.getMethod(IceCreamSandwichCompat.str[2]).invoke(d);
          p.y=(Integer)Display.class.getMethod(IceCreamSandwichCompat.str[0]).invoke(d);
        } 
        catch(Exception e) {
          DebugLog.logException(IceCreamSandwichCompat.str[1], e);

          // The fallback replaces p entirely; HoneycombCompat and lower levels don't override
          // getScreenSize, so this reaches ApiCompat's DisplayMetrics version.
          p=super.getScreenSize(pWithDecorations);
        }
      }
      else
        d.getSize(p);
		}

		return p;
	}
}
