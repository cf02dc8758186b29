package fr.pcsoft.wdjava.thread;

public class Gate
{
	private boolean opened = false;
	private boolean autoReset = true;
	private int waitingCount = 0;
	
	public Gate( final boolean p_autoReset , final boolean p_opened )
	{
		opened = p_opened;
		autoReset = p_autoReset;
	}
	/**
	 * ouverture de la porte
	 */
	public synchronized void open()
	{
		opened = true;
		notifyAll();
		waitingCount = 0;
	}
	/**
	 * attente de l'ouverture de la porte
	 * @param p_iTimeout
	 */
	public synchronized boolean await( final int p_iTimeout ) throws InterruptedException
	{
		if( opened == false )
		{
			waitingCount++;
			if( ThreadRegistry.waitOn(this, p_iTimeout) )
				return true;
			// timed out: this waiter no longer counts for signal()
			waitingCount--;
			return false;
		}
		else
		{
			if( autoReset == true )
				opened = false;
		}
		
		return true;
	}
	/**
	 * libération d'un signal
	 * @param p_iFlag : 1 (reset), 2 (pulse), autre valeur (set)
	 */
	public synchronized void signal( final int p_iFlag )
	{
		switch( p_iFlag )
		{
			case 2 :
			{
				if( autoReset )
				{
					if( waitingCount > 0 )
					{
						notify();
						waitingCount--;
					}
				}
				else
				{
					notifyAll();
					waitingCount = 0;
				}
				opened = false;
				break;
			}
			case 1 :
			{
				opened = false;
				break;
			}
			default : //SET
			{
				if( autoReset )
				{
					if( waitingCount > 0 )
					{
						notify();
						waitingCount--;
						
						opened = false;
					}
					else
						opened = true;
				}
				else
				{
					opened = true;
					notifyAll();
					waitingCount = 0;
				}
				
				break;
			}
		}
	}
}
