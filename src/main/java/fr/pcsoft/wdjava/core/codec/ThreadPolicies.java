/*
 * Sets the calling thread's StrictMode policy to permit all operations, so none are flagged.
 */
package fr.pcsoft.wdjava.core.codec;

import android.os.StrictMode;

public class ThreadPolicies {

	public final static void permitAll() {
		final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}
}
