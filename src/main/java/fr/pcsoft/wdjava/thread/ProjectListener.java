/*
 * Project listener whose only active callback, on project close, asks ThreadRegistry to stop all
 * registered threads. Any exception from that is logged through DebugLog instead of being thrown
 * back to the project. The title-change and low-memory callbacks do nothing.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ProjectListener implements EcouteurProjet
{
	private static final String errorTag;

	static
	{
		errorTag = xorDecode(toCharBuffer(""));
	}

	@Override
	public void onFermetureProjet()
	{
		try
		{
			ThreadRegistry.stopAllThreads();
		}
		catch (Exception e)
		{
			DebugLog.logException(errorTag, e);
		}
	}

	@Override
	public void onChangementTitre(String _pszNouveauTitre)
	{}

	/**
	 * Each char is XORed with a key picked by its index modulo 5, and the result is interned.
	 */
	private static String xorDecode(char[] buffer)
	{
		int index = 0;
		for (int length = buffer.length; length > index; index++)
		{
			int mask;
			switch (index % 5)
			{
				case 0:
					mask = 0x1e;
					break;
				case 1:
					mask = 0x02;
					break;
				case 2:
					mask = 0x63;
					break;
				case 3:
					mask = 0x7f;
					break;
				default:
					mask = 0x16;
					break;
			}
			buffer[index] ^= mask;
		}
		return new String(buffer).intern();
	}

	private static char[] toCharBuffer(String text)
	{
		char[] buffer = text.toCharArray();
		if (buffer.length == 1)
			buffer[0] = (char) (buffer[0] ^ 0x16);
		return buffer;
	}

	@Override
	public void onLowMemory()
	{
	}
}
