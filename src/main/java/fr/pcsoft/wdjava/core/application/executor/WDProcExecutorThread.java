package fr.pcsoft.wdjava.core.application.executor;

import fr.pcsoft.wdjava.core.ProcedureCall;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/** Runs automatic procedures ("procédures automatiques") in background threads. */
public class WDProcExecutorThread
{
	private static final WDProcExecutorThread instance = new WDProcExecutorThread();

	public static WDProcExecutorThread getInstance()
	{
		return instance;
	}

	/**
	 * Starts the procedure's body (fWD_nom_autoWX of the project's collection GWDCP<project>) in a background thread.
	 *
	 * @param nom         the procedure's name
	 * @param nbExecution how many times it runs
	 * @param delai       the delay between runs, in hundredths of a second
	 */
	public void initExecAutoProcedure_GEN(String nom, int nbExecution, long delai, int option, int mode)
	{
		ProcedureCall procedure = ProcedureCall.find("GWDCP" + WDProjet.getInstance().getNomProjet() + ".fWD_" + nom + "_autoWX", 0);
		Thread thread = new Thread(() -> {
			try
			{
				for (int i = 0; i < Math.max(1, nbExecution); i++)
				{
					if (i > 0)
						Thread.sleep(delai * 10);
					procedure.execute(new WDObjet[0], 2);
				}
			}
			catch (Exception e)
			{
				DebugLog.logError(nom, e);
			}
		}, nom);
		thread.setDaemon(true);
		thread.start();
	}
}
