package fr.pcsoft.wdjava.ui.dessin.paint;

/** The transform of a drawing. */
public interface BitmapTransformer
{
}
