package fr.pcsoft.wdjava.api;

import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.thread.MainThreadRunner;

/** Toast functions. */
public class WDAPIToast
{
	/** Shows a toast from any thread; duree 0 is short, else long. */
	public static void toastAffiche(String message, int duree, int position)
	{
		// Toasts need a thread with a looper, so the toast is posted to the main thread. The call
		// returns before the toast is shown.
		MainThreadRunner.runOnMainThread(() -> Toast.makeText(WDAppManager.getContext(), message, duree == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show());
	}
}
