/*
 * Exposes a colour's ARGB value, grey level and system-colour flag.
 */
package fr.pcsoft.wdjava.ui.color;

/** A colour. */
public interface Colorable
{
	boolean isSystemColor();

	int getGrayLevel();

	int getArgb();
}
