/*
 * Gives focus to the UI object it was built with; FocusError posts it to the UI thread when focus
 * has to be deferred.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UiObject;

class FocusRunnable implements Runnable
{
	final FocusError	owner;
	final UiObject		uiObject;

	FocusRunnable(FocusError _owner, UiObject _uiObject)
	{
		owner = _owner;
		uiObject = _uiObject;
	}

	@Override
	public void run()
	{
		uiObject.prendreFocus();
	}
}
