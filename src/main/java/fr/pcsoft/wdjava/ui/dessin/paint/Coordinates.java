package fr.pcsoft.wdjava.ui.dessin.paint;

/** A point, gradient or vector of a drawing. */
public interface Coordinates
{
}
