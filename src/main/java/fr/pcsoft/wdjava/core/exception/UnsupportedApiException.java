package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.version.AndroidVersion;

public class UnsupportedApiException extends WDBaseException
{
	private AndroidVersion			context;
	private static final String	defaultMessage	= decode(toChars(""));

	/**
	 * Constructeur
	 * 
	 * @param _context
	 *           la version associée à l'exception
	 */
	public UnsupportedApiException(AndroidVersion _context)
	{
		this("", _context);
	}

	/**
	 * Constructeur
	 * 
	 * @param _errorMsg
	 *           le message d'erreur personnalisé (message par défaut si vide)
	 * @param _context
	 *           la version associée à l'exception
	 */
	public UnsupportedApiException(String _errorMsg, AndroidVersion _context)
	{
		super((StringUtils.isEmpty(_errorMsg)) ? MessageBundle.getBundleMessage(defaultMessage) : _errorMsg);
		context = _context;
	}

	/**
	 * Lecture de la version associée à l'exception
	 * 
	 * @return la version associée à l'exception
	 */
	public final AndroidVersion getContext()
	{
		return context;
	}

	private static final String decode(char[] chars)
	{
		final int size = chars.length;
		for (int i=0;size>i;i++)
			chars[i] ^= ((3 == i%5) ? 65 : (0 == i%5) ? 64 : (1 == i%5) ? 87 : (2 == i%5) ? 34 : 102);
		return new String(chars).intern();
	}

	private static final char[] toChars(String str)
	{
		final char[] result = str.toCharArray();
		if (result.length == 1) result[0] ^= 102;
		return result;
	}
}
