package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Exception du module XML.
 */
public class XmlException
    extends WDBaseException {

  /**
   * Contructeur de l'exception.
   * @param p_message message d'erreur
   */
  public XmlException(String p_message) {
    super(p_message);
  }

  /**
   * Contructeur de l'exception.
   * @param p_message message d'erreur
   * @param p_motCleErreur second texte transmis à l'exception de base
   */
  public XmlException(String p_message,
                    String p_motCleErreur) {
    // Both texts are forwarded in the same order to the base constructor.
    super(p_message,p_motCleErreur);
  }

}
