package fr.pcsoft.wdjava.core.exception;

public class ErrorCodeException extends WDBaseException
{
	// Le code d'erreur de l'exception
	private int	code	= 0;

	/**
	 * Constructeur
	 */
	public ErrorCodeException()
	{
		super("");
	}

	/**
	 * Constructeur
	 * 
	 * @param _errorMessage
	 *           le message d'erreur
	 */
	public ErrorCodeException(String _errorMessage)
	{
		super(_errorMessage);
	}

	/**
	 * Constructeur
	 * 
	 * @param _errorMessage
	 *           le message d'erreur
	 * @param _code
	 *           le code de l'erreur
	 */
	public ErrorCodeException(String _errorMessage, int _code)
	{
		super(_errorMessage);
		code = _code;
	}

	/**
	 * Constructeur
	 * 
	 * @param _errorMessage
	 *           le message d'erreur
	 * @param _errorDetails
	 *           le détail de l'erreur
	 */
	public ErrorCodeException(String _errorMessage, String _errorDetails)
	{
		super(_errorMessage, _errorDetails);
	}

	/**
	 * Retourne le code de l'erreur
	 * 
	 * @return le code de l'erreur
	 */
	public final int getCode()
	{
		return code;
	}
}
