package fr.pcsoft.wdjava.core.context;

import java.util.HashMap;

/** What a thread keeps of its own: one object of each kind, made on first use. */
public class ThreadContext
{
	private final HashMap<Class<?>, Object> objets = new HashMap<>();

	public synchronized <T> T get(Class<T> type)
	{
		try
		{
			Object objet = objets.get(type);
			if (objet == null)
				objets.put(type, objet = type.getDeclaredConstructor().newInstance());
			return type.cast(objet);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public synchronized void release()
	{
		// The objects are dropped, not closed; the next get for a kind makes a new one.
		objets.clear();
	}
}
