package fr.pcsoft.wdjava.ui.dessin.paint;

/** A paint with an opacity: a stroke or a pattern of a drawing. */
public interface AlphaSource
{
	void setAlpha(int alpha);

	int getAlpha();

	CapStyle getCap();

	double getWidth();

	void resetPathEffect();

	JoinStyle getJoin();

	DashStyle getDashStyle();

	void applyToPaint();
}
