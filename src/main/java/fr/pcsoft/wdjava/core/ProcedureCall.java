package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A procedure of the project found by name: "Collection.procedure" in the project's wdgen package. */
public class ProcedureCall
{
	private final Method methode;

	private ProcedureCall(Method methode)
	{
		this.methode = methode;
	}

	/** The static method of that name taking nParams arguments, or null. */
	public static ProcedureCall find(String name, int nParams)
	{
		// A name without '.' makes substring throw; that exception is caught below, and find
		// returns null.
		int point = name.lastIndexOf('.');
		try
		{
			Class<?> classe = Class.forName(WDProjet.getInstance().getPackageRacine() + ".wdgen." + name.substring(0, point));
			// The first method found with that name and parameter count is used. The order of
			// getDeclaredMethods is unspecified, so overloads of the same arity are ambiguous.
			for (Method methode : classe.getDeclaredMethods())
			{
				if (methode.getName().equals(name.substring(point + 1)) && methode.getParameterCount() == nParams)
				{
					// This allows private procedures to be called too.
					methode.setAccessible(true);
					return new ProcedureCall(methode);
				}
			}
		}
		catch (ClassNotFoundException | StringIndexOutOfBoundsException e)
		{
		}
		return null;
	}

	/** Finds and runs the procedure; an error in it stops the caller. */
	public static WDObjet call(String name, WDObjet[] params)
	{
		ProcedureCall procedure = find(name, params.length);
		if (procedure == null)
			WDErreurManager.raiseError(name);
		try
		{
			return procedure.execute(params, 0);
		}
		catch (InvocationTargetException e)
		{
			// Runtime exceptions from the procedure are rethrown unchanged, so callers see their
			// real type. Any other cause is wrapped with the procedure's name.
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new WDErreurManager.WDErreurFatale(name, e.getCause());
		}
	}

	public WDObjet execute(WDObjet[] params, int mode) throws InvocationTargetException
	{
		try
		{
			// The procedures are static, so there is no receiver. A void procedure, or a result
			// that is not a WDObjet, gives null.
			Object result = methode.invoke(null, (Object[]) params);
			return result instanceof WDObjet ? (WDObjet) result : null;
		}
		catch (IllegalAccessException e)
		{
			// Wrapping the access failure makes call treat it as a fatal error of the procedure.
			throw new InvocationTargetException(e);
		}
	}

	/** The object whose method the procedure is: none, the project's procedures are global. */
	public WDObjet getOwner()
	{
		return null;
	}

	public void release()
	{
	}
}
