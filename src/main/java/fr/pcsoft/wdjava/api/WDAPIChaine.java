package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDSerie;

/** String functions. Positions are 1-based. */
public class WDAPIChaine
{
	/** The part of the text from position debut, at most longueur characters; empty past the end. */
	public static WDObjet milieu(WDObjet texte, int debut, int longueur)
	{
		String s = texte.getString();
		// A start of 0 or below counts as 1. For example, milieu("abcdef", 3, 2) gives "cd", and a
		// length that runs past the end is cut at the end.
		int from = Math.max(debut - 1, 0);
		if (from >= s.length() || longueur <= 0)
			return new WDChaineA("");
		return new WDChaineA(s.substring(from, Math.min(s.length(), from + longueur)));
	}

	/** The length of the text, or of the buffer in bytes. */
	public static WDObjet taille(WDObjet texte)
	{
		// This counts ANSI bytes, so it gives one per character, including for characters outside
		// Latin-1.
		return new WDEntier(texte.getBytes().length);
	}

	/**
	 * The rang-th part of the text (1 for the first), the parts being cut at any of the separators;
	 * where two separators start at the same place the first given wins. Empty past the last part.
	 */
	public static WDObjet extraitChaine(WDObjet texte, int rang, WDSerie separateurs)
	{
		String s = texte.getString();
		int part = 1, debut = 0, i = 0;
		// The loop runs up to and including the end of the text, so the last part is closed by the
		// end, not by a separator.
		while (i <= s.length())
		{
			String trouve = null;
			for (WDObjet separateur : separateurs.getElements())
			{
				String sep = separateur.getString();
				// Empty separators are skipped because they would match at every position. When
				// separators tie, the first in the series wins.
				if (!sep.isEmpty() && s.startsWith(sep, i))
				{
					trouve = sep;
					break;
				}
			}
			if (trouve == null && i < s.length())
			{
				i++;
				continue;
			}
			// With a rank of 0 or below, no part matches and the result is empty. For example,
			// extraitChaine("a;b,,c", 3, [";", ","]) gives "", the part between the two commas.
			if (part == rang)
				return new WDChaineA(s.substring(debut, i));
			if (trouve == null)
				break;
			part++;
			i += trouve.length();
			debut = i;
		}
		return new WDChaineA("");
	}

	/** The number that the text starts with, 0 when it starts with none. */
	public static WDObjet val(WDObjet texte)
	{
		double valeur = texte.getDouble();
		// A whole value comes back as an integer and anything else as a real: "12.0abc" gives 12
		// and "2.5" gives 2.5.
		return valeur == Math.rint(valeur) ? new WDEntier((long) valeur) : new WDReel(valeur);
	}

	/** The folder path ending with its separator. */
	public static WDObjet completeRep(String chemin)
	{
		// An empty path gives "/". A path that already ends with either separator is returned
		// unchanged.
		return new WDChaineA(chemin.endsWith("/") || chemin.endsWith("\\") ? chemin : chemin + "/");
	}
}
