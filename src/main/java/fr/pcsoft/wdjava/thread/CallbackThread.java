/*
 * Runs a ProcedureCall over and over on its own managed thread, using the repeat count and
 * interval kept by ManagedThread. execute() loops until repeatCount runs are done and sleeps
 * between runs. An InvocationTargetException ends the loop and reaches ManagedThread.run; any
 * other failure is reported through WDErreurManager and the loop goes on. release() frees the base
 * state first, then the callback.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ProcedureCall;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.lang.reflect.InvocationTargetException;

final class CallbackThread extends ManagedThread
{
	final ProcedureCall callback;
	final WDObjet[] params;
	
	CallbackThread( final String threadId , final int p_iRepeat , final long p_lInterval , final ProcedureCall p_callback , final WDObjet[] p_aParametres )
	{
		super( threadId , p_iRepeat , p_lInterval );
		callback = p_callback;
		params = p_aParametres;
	}
	
	private static String decode( final char p_aCode[] )
	{
		final int iCount = p_aCode.length;
		for( int i= 0 ; iCount > i ; i++ )
			p_aCode[i] ^= ( new int[]{ 0x0d , 0x60 , 0x7f , 0x48 , 0x66 } )[ i % 5];
	    return new String( p_aCode ).intern();
	}
	
	private static char[] prepareChars(final String p_sInput )
	{
		final char[] aCode = p_sInput.toCharArray();
		if( aCode.length == 1 )
			aCode[0] ^= 0x66;
		return aCode;
	}
	
	private final static String ERROR_MESSAGE_RESOURCE = decode( prepareChars( "" ) );
	
	@Override
	protected void execute() throws InvocationTargetException
	{
		// Example: repeatCount 3 and interval 500 give three runs with two 500 ms sleeps. An
		// InterruptedException from sleep is reported like any other error and the loop continues.
		for( int iLoop = 1 ; iLoop <= repeatCount ; iLoop++ )
		{
			try
			{
				if( (iLoop > 1) && (interval > 0) )
				{
					// l'intervale est respecté seulement à partir de la deuxième itération de la boucle 
					Thread.sleep(interval);
				}
				callback.execute( params , 2 );
				
				// With repeatCount INFINITE the counter is wound back, so it never passes the
				// bound and stays above 1, which keeps the sleep between runs.
				if( iLoop == INFINITE )
					iLoop = 1;
			}
			catch( InvocationTargetException user )
			{
				// on propage l'excpetion produite par l'exécution du callback
				throw user;
			}
			catch( Exception e )
			{
				//erreur remonté par l'API
				WDErreurManager.signalErrors( e.getMessage() , "" , 
						MessageBundle.getPlainMessageFromSecondaryBundle(ERROR_MESSAGE_RESOURCE) );
			}
		}
	}
	
	@Override
	public ProcedureCall getCallback()
	{
		return callback;
	}
	
	@Override
	public synchronized void release()
	{
		super.release();
		
		if( callback != null )
			callback.release();
	}
}
