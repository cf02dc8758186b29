/*
 * Wraps a ProcedureCall and its parameters as a result-producing task: call() runs the procedure
 * with the stored parameters and returns its WDObjet.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ProcedureCall;

final class CallbackTask extends fr.pcsoft.wdjava.core.utils.ResultTask<WDObjet>
{
	final ProcedureCall callback;
	final WDObjet[] params;
	
	CallbackTask( final ProcedureCall p_callback , final WDObjet[] p_aParametres )
	{
		super();
		
		callback = p_callback;
		params = p_aParametres;
	}

	@Override
	public WDObjet call() throws Exception
	{
		return callback.execute( params , 0 );
	}

}
