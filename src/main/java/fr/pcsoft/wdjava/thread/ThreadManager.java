package fr.pcsoft.wdjava.thread;

public interface ThreadManager
{
	public void enregistrerThread( final IWDThread thread );
	
	public void stopperThread();
	
	public void supprimerThread( final IWDThread threadId );
}
