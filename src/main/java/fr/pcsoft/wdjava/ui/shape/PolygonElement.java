/*
 * Polygon node with exactly the behaviour of PolylineElement; it adds nothing of its own.
 */
package fr.pcsoft.wdjava.ui.shape;

final class PolygonElement extends PolylineElement {
}
