package fr.pcsoft.wdjava.core.application.executor;

import fr.pcsoft.wdjava.core.ProcedureCall;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.thread.ThreadRegistry;

/** Runs automatic procedures ("procédures automatiques") in threads of the ThreadRegistry. */
public class WDProcExecutorThread
{
	private static final WDProcExecutorThread instance = new WDProcExecutorThread();

	public static WDProcExecutorThread getInstance()
	{
		return instance;
	}

	/**
	 * Starts the procedure's body (fWD_nom_autoWX of the project's collection GWDCP<project>) in a
	 * thread named after it, unless that thread runs already.
	 *
	 * @param nom         the procedure's name
	 * @param nbExecution how many times it runs
	 * @param delai       the delay between runs, in hundredths of a second
	 */
	public void initExecAutoProcedure_GEN(String nom, int nbExecution, long delai, int option, int mode)
	{
		// There is one thread per procedure name, so a call made while that thread runs does
		// nothing.
		if (ThreadRegistry.findThread(nom) != null)
			return;
		// A project Demo and a procedure P give GWDCPDemo.fWD_P_autoWX.
		ProcedureCall procedure = ProcedureCall.find("GWDCP" + WDProjet.getInstance().getNomProjet() + ".fWD_" + nom + "_autoWX", 0);
		// A count of 0 or less runs once. The delay times ten turns hundredths into thousandths:
		// 50 becomes 500.
		ThreadRegistry.startThread(nom, procedure, new WDObjet[0], ThreadRegistry.FLAG_NO_WINDOW_BIND, Math.max(1, nbExecution), delai * 10);
	}
}
