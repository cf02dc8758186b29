/*
 * Coordinates that also report an integer position through getIndex.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public interface IndexedShape extends Coordinates {
	int getIndex();
}
