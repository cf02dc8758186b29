/*
 * First override layer, for ECLAIR and above: it adds the real multi-touch pointer count and
 * resource-aware drawable cloning. It also replaces the base class's reflective,
 * ongoing-notification workaround with the native foreground service calls.
 */
package fr.pcsoft.wdjava.platform;

import android.app.Notification;
import android.app.Service;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.view.MotionEvent;

/**
 * Spécificités pour Eclair
 */
public class EclairCompat extends ApiCompat {

	public EclairCompat() {
		super();
	}

	@Override 
	public int getPointerCount(MotionEvent pEvent) {
		return pEvent.getPointerCount();
	}

	@Override
	public Drawable newDrawable(ConstantState pDrawable,	Resources pResources) {
		return pDrawable.newDrawable(pResources);
	}
	@Override
	public void stopForeground(Service pService, int pCode) {
		// Any non-negative pCode also removes the foreground notification; a negative code keeps
		// it shown.
		pService.stopForeground(pCode>=0);
  }
	@Override
	public void startForeground(Service pService, int pCode, Notification pNotification) {
		pService.startForeground(pCode,pNotification);
  }
}
