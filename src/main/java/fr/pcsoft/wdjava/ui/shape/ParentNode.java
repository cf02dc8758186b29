/*
 * Contract for nodes that hold children: return them as a list, or add one, which may be refused
 * with SvgParseException.
 */
package fr.pcsoft.wdjava.ui.shape;

import java.util.List;

interface ParentNode extends Container {
    List<AbstractSvgNode> getChildren();

    void addChild(AbstractSvgNode child) throws SvgParseException;
}
