package fr.pcsoft.wdjava.ui.shape;

/** An SVG document: its root element and its version. */
public interface Document
{
	SvgRoot getRoot();

	void setVersion(String version);
}
