package fr.pcsoft.wdjava.core.utils;

/** Work whose result another thread waits for: run() computes it, then wakes the waiters. */
public abstract class ResultTask<T> implements Runnable
{
	private T result;
	private Exception erreur;

	public abstract T call() throws Exception;

	public void run()
	{
		try
		{
			result = call();
		}
		catch (Exception e)
		{
			erreur = e;
		}
		// Waiters are woken even when call() threw; getResult then rethrows that exception.
		synchronized (this)
		{
			notifyAll();
		}
	}

	public T getResult() throws Exception
	{
		if (erreur != null)
			throw erreur;
		return result;
	}
}
