package fr.pcsoft.wdjava.core.exception;

public class SimpleException extends WDBaseException
{
	/**
	 * Constructeur
	 * 
	 * @param _errorMessage
	 *           le message d'erreur
	 */
	public SimpleException(String _errorMessage)
	{
		super(_errorMessage);
	}
}
