package fr.pcsoft.wdjava.core;

/** Receives a result. */
public interface Callback<T>
{
	/**
	 * The interface has a single method, so a lambda can implement it.
	 */
	void onResult(T result);
}
