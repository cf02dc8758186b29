package fr.pcsoft.wdjava.core.exception;

/**
 * Classe de base des différentes exceptions fonctionnelles lancées.
 *
 */
public abstract class WDBaseException extends Exception
{
	private String	detail	= null;

	/**
	 * Constructeur
	 * 
	 * @param _msg
	 *           le message de l'exception
	 */
	public WDBaseException(String _msg)
	{
		super(_msg);
	}

	/**
	 * Constructeur
	 * 
	 * @param _msg
	 *           le message de l'exception
	 * @param _detail
	 *           le détail de l'exception
	 */
	public WDBaseException(String _msg, String _detail)
	{
		super(_msg);
		detail = _detail;
	}

	/**
	 * Retourne le détail de l'exception (ou une chaine vide si pas de détail)
	 * 
	 * @return le détail de l'exception
	 */
	public String getDetail()
	{
		return (null == detail) ? "" : detail;
	}
}
