/*
 * SAXException subtype carrying a message; the node setters throw it when an attribute value or
 * child is refused.
 */
package fr.pcsoft.wdjava.ui.shape;

import org.xml.sax.SAXException;

public final class SvgParseException extends SAXException {
    public SvgParseException(String msg) {
        super(msg);
    }
}
