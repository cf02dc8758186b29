/*
 * Builds the text of an error raised on a runtime object, from an error code and the object kept
 * at construction. getErrorMessage picks a key from a static string table and formats it through
 * MessageBundle. The arguments are the object's name or type name, plus either a second formatted
 * message or the code's resource name. Codes 1000 to 1999 get wording per code, but only for
 * objects that pass isObjetAPCode; other objects and other codes use a generic format built from
 * the type name.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.UiObject;

/**
 * Exception liée à un objet.
 *
 */
public class ObjectErrorException extends WDBaseException
{
	private static final String[] strings = {
			/* 00 */decode(toChars("")),
			/* 01 */decode(toChars("")),
			/* 02 */decode(toChars("")),
			/* 03 */decode(toChars("")),
			/* 04 */decode(toChars("")),
			/* 05 */decode(toChars("")),
			/* 06 */decode(toChars("")),
			/* 07 */decode(toChars("")),
			/* 08 */decode(toChars("")),
			/* 09 */decode(toChars("")),
			/* 10 */decode(toChars("")),
			/* 11 */decode(toChars("")),
			/* 12 */decode(toChars("")),
			/* 13 */decode(toChars("")),
			/* 14 */decode(toChars("")),
			/* 15 */decode(toChars("")),
			/* 16 */decode(toChars("")),
			/* 17 */decode(toChars("")),
			/* 18 */decode(toChars("")),
			/* 19 */decode(toChars(""))
	};
	// L'objet déclencheur de l'erreur
	private WDObjet	object	= null;

	public ObjectErrorException(WDObjet _object)
	{
		super("");
		object = _object;
	}

	/**
	 * Retourne le message d'erreur lié à l'erreur déclenchée
	 * 
	 * @param _errorCode
	 *           le code de l'erreur déclenchée
	 * @return le message d'erreur lié à l'erreur déclenchée
	 */
	public String getErrorMessage(int _errorCode)
	{
		// Vérification de la présence de l'objet
		DebugLog.check((null != object), strings[2]);
		String result = null;
		
		// A null object gives an empty string once DebugLog.check has been handed the failed
		// condition. Codes below 1000 or from 2000 up, such as 999 or 2000, skip the switch and
		// reach the final else, which uses the type name and the code's resource name.
		if (null == object)
			result = "";
		else if (1000 <= _errorCode && 2000 > _errorCode)
		{
			// An object that fails isObjetAPCode always gets the same generic text built from its
			// type name, whatever code in the range was passed.
			if (!object.isObjetAPCode())
				result = MessageBundle.formatBundleMessageWithTwoArgs(strings[7], object.getNomType(),
						MessageBundle.getFormattedMessage(strings[0]));
			else
			{
				// Every case except 1000 casts the object to UiObject to read its name, so these
				// codes require a UI object; any other WDObjet here ends in a ClassCastException.
				switch (_errorCode)
				{
					case 1000:
						// Code 1000 reads only object.getString(), so unlike the other cases it
						// works on any WDObjet.
						result = MessageBundle.formatBundleMessage(strings[3],
								object.getString());
						break;

					case 1001:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[15], ((UiObject) object)._getNom(),
								MessageBundle.getFormattedMessage(strings[1]));
						break;

					case 1004:
						// The result spans two lines: the object's name first, then its type name,
						// joined with a newline.
						result = MessageBundle.formatBundleMessage(strings[9],
								((UiObject) object)._getNom())
								+ "\n"
								+ MessageBundle.formatBundleMessage(strings[8], object.getNomType());
						break;

					case 1005:
						result = MessageBundle.formatBundleMessage(strings[12], ((UiObject) object)._getNom());
						break;

					case 1007:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[15], ((UiObject) object)._getNom(),
								MessageBundle.getFormattedMessage(strings[17]));
						break;

					case 1008:
						result = MessageBundle.formatBundleMessage(strings[13], ((UiObject) object)._getNom());
						break;

					case 1010:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[15], ((UiObject) object)._getNom(),
								MessageBundle.getFormattedMessage(strings[18]));
						break;

					case 1011:
					// Codes 1011, 1019 and 1020 share one format built from the object's name and
					// its type name.
					case 1019:
					case 1020:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[6], ((UiObject) object)._getNom(), object.getNomType());
						break;

					case 1012:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[15], ((UiObject) object)._getNom(),
								MessageBundle.getFormattedMessage(strings[4]));
						break;

					case 1014:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[16], ((UiObject) object)._getNom(), object.getNomType());
						break;

					case 1015:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[5], ((UiObject) object)._getNom(), object.getNomType());
						break;

					case 1016:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[19], ((UiObject) object)._getNom(), object.getNomType());
						break;

					case 1017:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[11], ((UiObject) object)._getNom(),
								MessageBundle.getFormattedMessage(strings[10]));
						break;

					case 1018:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[14], ((UiObject) object)._getNom(), object.getNomType());
						break;

					// Codes in the range that are not listed, such as 1002 or 1999, reuse the key
					// of 1001, with the code's resource name in place of a fixed message.
					default:
						result = MessageBundle.formatBundleMessageWithTwoArgs(strings[15], ((UiObject) object)._getNom(),
								ResourceNames.getName(_errorCode));
						break;
				}
			}
		}
		else
			result = MessageBundle.formatBundleMessageWithTwoArgs(strings[7], object.getNomType(), ResourceNames.getName(_errorCode));
		return result;
	}
	private static final String decode(char[] chars)
	{
		final int size = chars.length;
		for (int i=0;size>i;i++)
			chars[i] ^= ((3 == i%5) ? 41 : (0 == i%5) ? 68 : (1 == i%5) ? 89 : (2 == i%5) ? 26 : 83);
		return new String(chars).intern();
	}

	private static final char[] toChars(String str)
	{
		final char[] result = str.toCharArray();
		if (result.length == 1) result[0] ^= 83;
		return result;
	}
}
