/*
 * Reports a socket error as a WDBaseException, carrying a message and, optionally, an additional
 * message.
 */
package fr.pcsoft.wdjava.socket;

public class WDSocketException extends fr.pcsoft.wdjava.core.exception.WDBaseException
{

  public WDSocketException(String argMessage)
  {
    super(argMessage);
  }

  public WDSocketException(String argMessage, String argAdditionalMessage)
  {
    super(argMessage,argAdditionalMessage);
  }

}
