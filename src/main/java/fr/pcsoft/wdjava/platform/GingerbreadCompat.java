/*
 * From GINGERBREAD on, reports the application's native library directory from ApplicationInfo
 * instead of throwing UnsupportedApiException.
 */
package fr.pcsoft.wdjava.platform;

import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.UnsupportedApiException;

/**
 * Spécificités pour Gingerbread
 */
public class GingerbreadCompat extends FroyoCompat {

	public GingerbreadCompat() {
		super();
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.platform.ApiCompat#getNativeLibraryDir()
	 */
	@Override
	public String getNativeLibraryDir() throws UnsupportedApiException {
		ApplicationInfo applicationInfo = WDAppManager.getContext().getApplicationInfo();
		// If the context gives no ApplicationInfo, an empty string is returned, so callers at this
		// level get no exception.
		return applicationInfo != null
				?applicationInfo.nativeLibraryDir
				:"";
	}


}
