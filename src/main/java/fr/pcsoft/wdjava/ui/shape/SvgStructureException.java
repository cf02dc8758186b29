/*
 * SAXException subtype with no message; only its type carries meaning.
 */
package fr.pcsoft.wdjava.ui.shape;

import org.xml.sax.SAXException;

public final class SvgStructureException extends SAXException {
    public SvgStructureException() {
    }
}
