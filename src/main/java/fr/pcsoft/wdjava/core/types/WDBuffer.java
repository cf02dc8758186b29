/*
 * Holds raw bytes; as text, ISO-8859-1 maps each byte to one character, so no byte is lost or
 * rejected.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.StandardCharsets;

/** A buffer: raw bytes, shown as ANSI text. */
public class WDBuffer extends WDObjet
{
	private byte[] valeur = new byte[0];

	public WDBuffer()
	{
	}

	public WDBuffer(byte[] valeur)
	{
		this.valeur = valeur;
	}

	public byte[] getBytes()
	{
		return valeur;
	}

	public String getString()
	{
		return new String(valeur, StandardCharsets.ISO_8859_1);
	}

	public void setValeur(WDObjet valeur)
	{
		// Clones the bytes it gets, so this buffer does not share that array with the source.
		this.valeur = valeur.getBytes().clone();
	}
}
