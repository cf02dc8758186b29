/*
 * Permits whose release() throws IllegalStateException when no permit is held, before the base
 * checks run; release(0) at a count of 0 is rejected here although the base class would accept it.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class StrictPermits extends Permits
{
	private final static String message = decode( prepareChars( "" ) );
	
	private static String decode( final char p_aCode[] )
	{
		final int iCount = p_aCode.length;
		for( int i= 0 ; iCount > i ; i++ )
			p_aCode[i] ^= ( new int[]{ 0x01 , 0x6f , 0x07 , 0x66 , 0x36 } )[ i % 5];
	    return new String( p_aCode ).intern();
	}
	
	private static char[] prepareChars(final String p_sInput )
	{
		final char[] aCode = p_sInput.toCharArray();
		if( aCode.length == 1 )
			aCode[0] ^= 0x36;
		return aCode;
	}
	
	@Override
	public synchronized int release( final int p_permit )
	{
		if( permits == 0 )
			throw new IllegalStateException( MessageBundle.getBundleMessage( message ) );
		
		return super.release(p_permit);
	}
}
