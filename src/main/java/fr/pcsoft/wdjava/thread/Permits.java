/*
 * Counting semaphore with a fixed capacity. acquire() adds a permit and waits while the count
 * equals maxPermits; release() subtracts permits and wakes waiters. Holders are tracked per
 * ManagedThread, so permits left by an ending thread are returned by its cleanup. cancel() sets
 * the count to -1, which lets every waiter return true without taking a permit.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class Permits
{
	private final static String MESSAGES[] = {
		decode( prepareChars("" ) ) ,
		decode( prepareChars("" ) )
	};
	
	private int maxPermits = 1;
	protected int permits = 0;
	
	public Permits()
	{
		maxPermits = 1;
		permits = 0;
	}
	
	public Permits( final int p_maxPermits , final int p_permits ) throws IllegalArgumentException
	{
		// Requires 1 <= maxPermits and 0 <= permits <= maxPermits: (3, 1) is accepted, (2, 3)
		// rejected.
		if( (p_maxPermits < 1) || (p_permits < 0) || (p_permits > p_maxPermits  ) )
			throw new IllegalArgumentException( MessageBundle.getBundleMessage( MESSAGES[1] ) );
		
		maxPermits = p_maxPermits;
		permits = p_permits;
	}
	
	private static String decode( final char p_aCode[] )
	{
		final int iCount = p_aCode.length;
		for( int i= 0 ; iCount > i ; i++ )
			p_aCode[i] ^= ( new int[]{ 0x27 , 0x4a , 0x2a , 0x77 , 0x5d } )[ i % 5];
	    return new String( p_aCode ).intern();
	}
	
	private static char[] prepareChars(final String p_sInput )
	{
		final char[] aCode = p_sInput.toCharArray();
		if( aCode.length == 1 )
			aCode[0] ^= 0x5d;
		return aCode;
	}
	
	public synchronized void cancel()
	{
		notifyAll();
		permits = -1;
	}
	/**
	 * 
	 * @throws InterruptedException
	 */
	public synchronized boolean acquire( int p_lTimeout ) throws InterruptedException
	{
		final long millis = System.currentTimeMillis();
		final int timeout = p_lTimeout;
		final Thread currentThread = Thread.currentThread();
		// Waits only while full: with maxPermits 2, a count of 2 blocks and a count of 1 goes on
		// to 2. A cancelled count of -1 ends the wait.
		while( (permits > 0) && (permits == maxPermits) )
		{
			if( ThreadRegistry.waitOn(this, p_lTimeout ) == false )
				return false;
			
			// what is left of the whole timeout (a negative one waits without end)
			if( timeout >= 0 )
				p_lTimeout = (int) Math.max(0, timeout - (System.currentTimeMillis() - millis));
		}
		
		// After cancel() the count stays -1, so nothing is taken, yet true is returned.
		if( permits >= 0 )
		{
			permits++;
			
			if( currentThread instanceof ManagedThread )
				((ManagedThread) currentThread).addWaiter(this);
		}
		
		return true;
	}
	
	public synchronized int release( final int p_permit )
	{
		if( p_permit > permits )
			throw new IllegalArgumentException( MessageBundle.getBundleMessage( MESSAGES[0] ) );
		
		// Acquirers wait only while the count is full, so waiters are woken only when leaving that
		// state.
		if( permits == maxPermits )
		{
			int iLoop = 0;
			while( iLoop <= p_permit )
			{
				notify();
				iLoop++;
			}
		}
		
		permits-=p_permit;
		
		final Thread currentThread = Thread.currentThread();
		if( currentThread instanceof ManagedThread )
			((ManagedThread) currentThread).removeWaiter(this);
		
		return permits;
	}
}
