package fr.pcsoft.wdjava.ui.dessin.paint;

/** How a shape of a drawing is painted. */
public interface PaintMode
{
}
