/*
 * From HONEYCOMB on, forwards to View, Activity and BitmapFactory.Options the calls that earlier
 * levels answered with an exception or a no-op. These cover getting and setting the layer type,
 * finish-on-touch-outside, mutable bitmap decoding and layout transitions. AsyncTask runs move to
 * the shared thread pool. The three constants mirror View's layer types for use with setLayerType.
 */
package fr.pcsoft.wdjava.platform;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.exception.UnsupportedApiException;

/**
 * Spécificités pour Honeycomb
 */
public class HoneycombCompat extends GingerbreadCompat {
  public static final int LAYER_TYPE_NONE = View.LAYER_TYPE_NONE;
  public static final int LAYER_TYPE_SOFTWARE = View.LAYER_TYPE_SOFTWARE;
  public static final int LAYER_TYPE_HARDWARE = View.LAYER_TYPE_HARDWARE;

	public HoneycombCompat() {
		super();
	}

  @Override 
	public int getLayerType(View pView) throws UnsupportedApiException {
		return pView.getLayerType();
	}

	@Override
	public void setFinishOnTouchOutside(Activity pView, boolean pValue) {
	  pView.setFinishOnTouchOutside(pValue);
	}

  @Override
  public void setInMutable(android.graphics.BitmapFactory.Options pOptions, boolean pInMutable) throws UnsupportedApiException {
    pOptions.inMutable=pInMutable;
  }

  @Override
  public <T> void executeTask(android.os.AsyncTask pTask, T... pParams) {
    // THREAD_POOL_EXECUTOR lets several tasks run in parallel rather than one after another.
    pTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR,pParams);
  }  

  @Override
  public void setLayerType(android.view.View pView, int pType, android.graphics.Paint pPaint) throws UnsupportedApiException {
    pView.setLayerType(pType,pPaint);
  }

  @Override
  public void enableLayoutTransition(ViewGroup pViewGroup) {
    // Each call installs a new default LayoutTransition, so containers never share one instance.
    pViewGroup.setLayoutTransition(new LayoutTransition());
  }

  @Override
  public void disableLayoutTransition(ViewGroup pViewGroup) {
    // Null removes whatever transition the group had.
    pViewGroup.setLayoutTransition(null);
  }
}
