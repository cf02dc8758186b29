/*
 * From FROYO on, returns the context's real external cache directory, sets up the recorder from
 * the high-quality camcorder profile and controls WebView plugins through PluginState; everything
 * else comes from EclairCompat.
 */
package fr.pcsoft.wdjava.platform;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.webkit.WebSettings;

/**
 * Spécificités pour Froyo
 */
public class FroyoCompat extends EclairCompat {
	public FroyoCompat() {
		super();
	}

	@Override 
	public java.io.File getExternalCacheDir(android.content.Context pContext) {
		return pContext.getExternalCacheDir();
	}

  @Override
  public void configureRecorder(MediaRecorder pMediaRecorder) {
    // setProfile sets output format and encoders together, replacing the base class's three
    // separate calls.
    pMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
  }
  @Override
  public void setPluginsEnabled(WebSettings pWebSettings, boolean pPluginsEnabled) {
    pWebSettings.setPluginState(pPluginsEnabled?WebSettings.PluginState.ON:WebSettings.PluginState.OFF);
  }

}
