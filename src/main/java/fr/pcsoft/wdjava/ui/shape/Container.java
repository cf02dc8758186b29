package fr.pcsoft.wdjava.ui.shape;

/** A node of an SVG document. */
public interface Container
{
	Document getDocument();

	/**
	 * Declared to throw SvgParseException, so attaching a node can fail.
	 */
	void setParent(ParentNode parent) throws SvgParseException;

	void reset();

	ParentNode getParent();
}
