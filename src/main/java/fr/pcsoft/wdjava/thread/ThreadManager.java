/*
 * Listener set on ManagedThread through setListener; while one is set, startService refuses.
 */
package fr.pcsoft.wdjava.thread;

public interface ThreadManager
{
	public void enregistrerThread( final WorkerThread thread );
	
	public void stopperThread();
	
	public void supprimerThread( final WorkerThread thread );
}
