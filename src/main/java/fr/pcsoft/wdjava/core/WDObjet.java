package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDChaineA;

import java.nio.charset.StandardCharsets;

/**
 * Base of every value: conversions between the value kinds and the operators that the
 * generated code calls. A subclass gives its value as a string and overrides what it holds natively.
 */
public abstract class WDObjet implements Cloneable
{
	/**
	 * NULL reads as empty text, so as a number it is 0 and as a boolean false. Setting its value
	 * throws.
	 */
	public static final WDObjet NULL = new WDObjet()
	{
		public String getString()
		{
			return "";
		}
	};

	/**
	 * Every other conversion goes through this text unless a subclass overrides it.
	 */
	public abstract String getString();

	public int getInt()
	{
		// The value is truncated through the double: "3.9" gives 3, and values beyond the int
		// range clamp.
		return (int) getDouble();
	}

	public long getLong()
	{
		return (long) getDouble();
	}

	/** Reads the number that the text starts with, 0 when it starts with none (as val does). */
	public double getDouble()
	{
		return CoreUtils.toDouble(getString());
	}

	public boolean getBoolean()
	{
		// Any non-zero number is true; "-1" is true, while "abc" and "0.0" are false.
		return getDouble() != 0;
	}

	/** The value as bytes, in the project's ANSI charset. */
	public byte[] getBytes()
	{
		// Characters above U+00FF become '?', so this loses data for text outside Latin-1.
		return getString().getBytes(StandardCharsets.ISO_8859_1);
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isChaine()
	{
		return this instanceof fr.pcsoft.wdjava.core.types.WDChaine;
	}

	public boolean isFenetre()
	{
		return false;
	}

	/** Whether the object is an instance of a class that the program defines (none are, in this runtime). */
	public boolean isObjetAPCode()
	{
		return false;
	}

	/** The type code of the value, as collections compare it with their kind. */
	public int getTypeVarExt()
	{
		return 0;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	/** The value, or the object that it holds, when it is of that type; else null. */
	public <T> T checkType(Class<T> type)
	{
		// Going through getValeur means a variable that wraps a value is checked on the value that
		// it holds.
		WDObjet valeur = getValeur();
		return type.isInstance(valeur) ? type.cast(valeur) : null;
	}

	/** A copy of the value. */
	public WDObjet getClone()
	{
		try
		{
			// This is a shallow copy: fields that hold objects are shared with the original.
			return (WDObjet) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public WDObjet getValeur()
	{
		return this;
	}

	public void setValeur(WDObjet valeur)
	{
		// The base type is read-only; types that hold a value override this.
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	public void setValeur(String valeur)
	{
		// These overloads wrap their argument and call setValeur(WDObjet), so a subclass only has
		// to override that one.
		setValeur(new WDChaineA(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new fr.pcsoft.wdjava.core.types.WDEntier(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new fr.pcsoft.wdjava.core.types.WDBooleen(valeur));
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaineA(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new fr.pcsoft.wdjava.core.types.WDBooleen(valeur));
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + "." + propriete);
	}

	/** Numbers compare as numbers, anything else as text. */
	public boolean opEgal(WDObjet valeur)
	{
		// Values compare as numbers only when both sides are numeric; otherwise "1" and "01"
		// differ as text.
		if (isNumerique() && valeur.isNumerique())
			return getDouble() == valeur.getDouble();
		return getString().equals(valeur.getString());
	}

	public boolean opEgal(String valeur)
	{
		return getString().equals(valeur);
	}

	public boolean opEgal(int valeur)
	{
		// The text is parsed as a number, so "5abc" equals 5 and "" equals 0.
		return getDouble() == valeur;
	}

	public boolean opEgal(boolean valeur)
	{
		// The comparison goes through getBoolean, so "0" and "" both equal false.
		return getBoolean() == valeur;
	}

	public boolean opDiff(String valeur)
	{
		return !opEgal(valeur);
	}

	public boolean opDiff(int valeur)
	{
		return !opEgal(valeur);
	}

	public WDObjet opPlus(String valeur)
	{
		// This always concatenates text; it never adds numbers.
		return new WDChaineA(getString() + valeur);
	}

	public String toString()
	{
		return getString();
	}
}
