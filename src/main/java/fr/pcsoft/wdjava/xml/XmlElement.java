package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Exception du module XML.
 */
public class XmlElement
    extends WDBaseException {

  /**
   * Contructeur de l'exception.
   * @param p_message message d'erreur
   */
  public XmlElement(String p_message) {
    // Despite its name, this type is an exception; the message passes unchanged to the base
    // exception.
    super(p_message);
  }

  /**
   * Contructeur de l'exception.
   * @param p_message message d'erreur
   * @param p_motCleErreur second texte transmis à l'exception de base
   */
  public XmlElement(String p_message,
                    String p_motCleErreur) {
    // Both texts are forwarded in the same order to the base constructor.
    super(p_message,p_motCleErreur);
  }

}
