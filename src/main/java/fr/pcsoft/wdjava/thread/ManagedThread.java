/*
 * Base for worker threads whose subclasses supply execute(). run() calls execute() and reports the
 * target of an InvocationTargetException unless it is a ThreadDeath. It then runs cleanup(),
 * unregisters the thread from ThreadRegistry and calls release(), in that order even if cleanup
 * throws. While this thread holds Permits they record themselves here through
 * addWaiter/removeWaiter, so cleanup() can hand them back. A thread turned into a local service by
 * startService stops that service once no active thread remains. Pausing uses suspend/resume
 * guarded by pauseLock, and identity is the thread name.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException;
import fr.pcsoft.wdjava.core.ProcedureCall;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.notification.NotificationInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;

public abstract class ManagedThread extends java.lang.Thread implements WorkerThread
{
	/**
	 * Repeat count that CallbackThread treats as endless.
	 */
	public final static int INFINITE = Integer.MAX_VALUE;
	/**
	 * référence vers le contexte de la thread
	 */
	private ThreadContext context;
	
	/**
	 * Le manager de thread à qui la thread est rattaché
	 */
	private ThreadManager listener = null;
	
	/**
	 * The ManagedThread that ran the constructor, or null if a plain thread created this one;
	 * cleared when run() ends.
	 */
	private ManagedThread parent = null;
	
	private boolean paused = false;
	
	private final Object lock = new Object();
	
	/**
	 * verrou de la pause, distinct du moniteur de la thread, qu'une thread suspendue peut détenir
	 */
	private final Object pauseLock = new Object();
	
	private HFDataSource data = null;
	
	/**
	 * Permits held by this thread, in acquisition order; Permits add or remove entries only when
	 * this thread is the current thread.
	 */
	private LinkedList waiters = null;
	
	private boolean serviceActive = false;
	
	private Cancelable cancelable = null;
	
	/**
	 * Read by subclass execute(). The constructor stores absolute values, so a repeat of -3
	 * becomes 3, while setRepeatCount stores its argument as is.
	 */
	protected int repeatCount = 1;
	protected long interval = 0;
	
	public ManagedThread( final String name , final int p_iRepeat , final long p_lInterval )
	{
		setName( name );
		
		Thread th = Thread.currentThread();
		if( th instanceof ManagedThread )
			parent = (ManagedThread) th;
		
		repeatCount = Math.abs( p_iRepeat );
		interval = Math.abs( p_lInterval );
	}
	
	@Override
	public final WorkerThread getParent()
	{
		return parent;
	}
	
	/**
	 * renseigne la source de données
	 * @param p_source
	 */
	@Override
	public void attachSource( final HFDataSource p_source )
	{
		data = p_source;
	}
	
	public void setListener( final ThreadManager listener )
	{
		this.listener = listener;
	}
	
	private static String decode( final char p_aCode[] )
	{
		final int iCount = p_aCode.length;
		for( int i= 0 ; iCount > i ; i++ )
			p_aCode[i] ^= ( new int[]{ 0x5f , 0x34 , 0x6f , 0x05 , 0x10 } )[ i % 5];
	    return new String( p_aCode ).intern();
	}
	
	private static char[] prepareChars(final String p_sInput )
	{
		final char[] aCode = p_sInput.toCharArray();
		if( aCode.length == 1 )
			aCode[0] ^= 0x10;
		return aCode;
	}
	
	private final static String MESSAGE_RESOURCES[] = {
			decode( prepareChars( "" ) ) ,
			decode( prepareChars( "" ) ) , 
			decode( prepareChars( "" ) ) 
	};
	
	/**
	 * ajoute une référence au permission en parametre
	 * @param p_permits
	 */
	public void addWaiter( final Permits p_permits )
	{
		if( waiters == null )
			waiters = new LinkedList();
		waiters.add( p_permits );
	}

	/**
	 * renseigne la référence vers un objet annulable si besoin
	 * @param p_cancalable
	 */
	public final void setCancelable( final Cancelable p_cancalable )
	{
		cancelable = p_cancalable;
	}
	
	public final void startService( final NotificationInfo p_dicoThread ) throws WDException
	{
		// A thread already attached to a manager cannot become a service, and none can when no
		// local service exists. The flag is set only after both checks pass, and cleanup() relies
		// on it to stop the service later.
		if( listener != null )
			throw new WDException( MessageBundle.getBundleMessage( MESSAGE_RESOURCES[2] ) , 
					MessageBundle.getBundleMessage( MESSAGE_RESOURCES[1] ));
		
		final LocalService service = WDProjet.getInstance().getServiceLocal(false);
		if( service == null )
			throw new WDException( MessageBundle.getBundleMessage( MESSAGE_RESOURCES[2] ) , 
					MessageBundle.getBundleMessage( MESSAGE_RESOURCES[0] ));
			
		serviceActive = true;
		service.start( p_dicoThread );
	}
	
	@Override
	public synchronized boolean isInState( int p_iState )
	{
		// When the context reports the state, the thread is removed from the registry before true
		// is returned.
		if( getContext().get(WDContexte.class).checkState( p_iState, this ) == true )
		{
			ThreadRegistry.unregisterThread( this );
			return true;
		}
		return false;
	}
	
	@Override
	public final synchronized ThreadContext getContext()
	{
		// Created lazily under the thread's monitor, so one context exists at a time; release()
		// drops it, and a later call builds a fresh one.
		if( context == null )
			context = new ThreadContext();
		return context;
	}
	
	public void setPriorityLevel( final int p_iPriority )
	{
		int priority = 1;
		// Levels 0, 1 and 2 map to MIN, NORM and MAX priority. Any other value is clamped to the
		// Thread range: 7 stays 7, 15 becomes 10 and -3 becomes 1.
		switch( p_iPriority )
		{
			case 2:
				priority = Thread.MAX_PRIORITY;
				break;
			case 1:
				priority = Thread.NORM_PRIORITY;
				break;
			case 0:
				priority = Thread.MIN_PRIORITY;
				break;
			default:
				priority = Math.max( Math.min(Thread.MAX_PRIORITY, p_iPriority) , Thread.MIN_PRIORITY );
				break;
		}
		setPriority(priority);
	}
	
	/**
	 * Supprime la référence au p_permits en parametre
	 * @param p_permis
	 */
	public void removeWaiter( final Permits p_permis )
	{
		if( waiters != null )
			waiters.remove( p_permis );
	}
	
	@Override
	public synchronized void launch()
	{
		start();
	}
	
	public final void setRepeatCount( final int p_count )
	{
		repeatCount = p_count;
	}
	
	/**
	 * Si le p_permits en parametre est la liste des attend de la thread
	 * @param p_permis
	 * @return
	 */
	public boolean isWaiting( final Permits p_permis )
	{
		return ((waiters != null) && waiters.contains( p_permis ) );
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends HFDataSource> T getSource()
	{
		return (T) data;
	}
	
	public final ThreadManager getListener()
	{
		return listener;
	}
	
	@Override
	public boolean equals( final Object p_aThread )
	{
		// Threads are equal when their names match, consistent with hashCode(), so two threads
		// sharing a name count as one in hashed collections.
		return (p_aThread instanceof ManagedThread)?(((ManagedThread)p_aThread).getName().equals(getName())):false;
	}
	
	@SuppressWarnings("deprecation")
	public void pause()
	{
		synchronized( pauseLock )
		{
			if( !isAlive() || paused )
				return;
			paused = true;
			// Suspending another thread does not suspend the caller, so the caller leaves this
			// block normally and pauseLock is freed.
			if( Thread.currentThread() != this )
			{
				suspend();
				return;
			}
		}
		// a thread that pauses itself leaves the lock first, so that resumeFromPause can take it
		suspend();
	}

	protected abstract void execute() throws InvocationTargetException;
	
	public final boolean isServiceActive()
	{
		return serviceActive;
	}

	public abstract ProcedureCall getCallback();
	
	@Override
	public int hashCode()
	{
		return getName().hashCode();
	}
	
	protected void cleanup()
	{
		if( waiters != null )
		{
			// Held Permits are released last-acquired first, one permit each, so threads blocked
			// in acquire() on them can go on after this thread ends.
			while( waiters.size() > 0 )
				( (Permits) waiters.removeLast() ).release( 1 );
		}
		
		if( cancelable != null )
			cancelable.cancel();
		
		// Only a thread that started the service stops it, and only once ThreadRegistry reports no
		// active thread; the application end check follows.
		if( serviceActive )
		{
			serviceActive = false;
			
			if( ThreadRegistry.hasActiveThreads() == false )
			{
				// on vérifie si la fin du service correspond à une fin de l'application 
				final WDProjet wdProjet = WDProjet.getInstance();
				final LocalService service = wdProjet.getServiceLocal(false);
				if( service != null )
					service.stop();
				wdProjet.checkFinApplication( null );
			}
		}
	}
	
	/**
	 * 
	 * @return l'objet de verrou détenu par la thread
	 */
	public final Object getLock()
	{
		return lock;
	}
	
	@SuppressWarnings("deprecation")
	public void resumeFromPause()
	{
		synchronized( pauseLock )
		{
			// The flag gates resume(), so resuming a thread that pause() did not suspend does
			// nothing.
			if( paused )
			{
				paused = false;
				resume();
			}
		}
	}
	
	public String getLabel()
	{
		return getName();
	}
	
	public int getPauseState()
	{
		synchronized( pauseLock )
		{
			return ( paused ? 1 : 0 );
		}
	}
	
	public int getPriorityLevel()
	{
		int priority = getPriority();
		// Inverse of setPriorityLevel for the three named priorities; any other raw priority is
		// returned unchanged, so 7 gives 7.
		switch(priority)
		{
			case Thread.MIN_PRIORITY:
				priority = 0;
				break;
			case Thread.NORM_PRIORITY:
				priority = 1;
				break;
			case Thread.MAX_PRIORITY:
				priority = 2;
				break;
		}
		return priority;
	}
	
	/**
	 * Drops every reference the thread holds, releasing the context before clearing it; run() also
	 * calls this at its end.
	 */
	public synchronized void release()
	{
		listener = null;
		parent = null;
		
		if( context != null )
		{
			context.release();
			context = null;
		}
		
		data = null;
		
		if( waiters != null )
		{
			waiters.clear();
			waiters = null;
		}
		
		cancelable = null;
	}
	
	@Override
	public void run()
	{
		try
		{
			execute();
		}
		catch( InvocationTargetException e )
		{
			Throwable throwable =e.getTargetException();
			// ThreadDeath is what Thread.stop() raises in the target thread, so it is not reported
			// as an error.
			if( !(throwable instanceof ThreadDeath))
				WDErreurManager.reportException( throwable );
		}
		finally
		{
			try
			{
				cleanup();
			}
			finally
			{
				// Runs even if cleanup() throws, so a finished thread is always unregistered.
				ThreadRegistry.unregisterThread( this );
				parent = null;
				
				release();
				
			}
		}
	}
}
