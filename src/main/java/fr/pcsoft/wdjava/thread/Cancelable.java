/*
 * Object that ManagedThread.cleanup() cancels when its thread ends.
 */
package fr.pcsoft.wdjava.thread;

public interface Cancelable
{
	public void cancel();
}
