/*
 * BaseStore for XML that reads objects from XmlNode trees and exposes its current node and named
 * attributes as WD objects.
 */
package fr.pcsoft.wdjava.core.serialization.xml;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.BaseStore;
import fr.pcsoft.wdjava.core.serialization.StoreException;
import fr.pcsoft.wdjava.xml.XmlException;

public interface XmlSerializer extends BaseStore {
   /**
    * Attribute and element names shared by XML store implementations.
    */
   public final static String TYPE = "type";

   public final static String ARRAY_TYPE = "arrayType";

   public final static String DOCUMENT_NAME = "DOCUMENT";

   public final static String HREF = "href";

   public final static String EMPTY = "";

   /**
    * Reading a node can fail with either a StoreException or an XmlException.
    */
   public Object read(fr.pcsoft.wdjava.xml.classic.XmlNode node)
         throws StoreException, XmlException;

   public WDObjet getAttribute(String sName);

   public fr.pcsoft.wdjava.xml.classic.XmlNode getXmlNode();

}
