package fr.pcsoft.wdjava.a;

public class a extends fr.pcsoft.wdjava.core.exception.WDBaseException
{

  public a(String argMessage)
  {
    super(argMessage);
  }

  public a(String argMessage, String argAdditionalMessage)
  {
    super(argMessage,argAdditionalMessage);
  }

}
