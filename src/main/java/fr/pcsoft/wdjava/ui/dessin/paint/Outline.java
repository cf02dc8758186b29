package fr.pcsoft.wdjava.ui.dessin.paint;

/** A shape outline of a drawing. */
public interface Outline
{
}
