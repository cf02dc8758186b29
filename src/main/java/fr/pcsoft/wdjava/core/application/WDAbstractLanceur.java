package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/** The launcher activity: initialises the project, then runs it (opens its first window). */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The context and current activity are set before init so that init and run can use them.
		WDAppManager.setContext(this);
		ActivityProvider.setCurrentActivity(this);
		init();
		run();
		// The launcher closes once the first window is open, so it does not stay on the back
		// stack.
		finish();
	}
}
