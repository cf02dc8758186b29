package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.thread.MainThreadRunner;

/** Functions of the virtual machine. */
public class WDAPIVM
{
	/** False: the program runs on a device (Robolectric is one), not in the editor's simulator. */
	public static WDObjet enModeSimulateur()
	{
		// Because this always returns false, code guarded by "not in the simulator" always runs.
		return new WDBooleen(false);
	}

	/** Runs a procedure ("Collection.procedure") on the main thread with these arguments, and waits for it. */
	public static void executeThreadPrincipal(WDObjet procedure, WDObjet... arguments)
	{
		// A stop request is checked first, so a stopped thread hands no more work to the main
		// thread.
		WDContexte.verifierArret();
		// The name is resolved as ProcedureCall.find resolves it.
		MainThreadRunner.invokeByName(procedure.getString(), arguments);
	}
}
