/*
 * Two-way conversion with two storage formats: StoreWriter out and ValueStore in, or XmlWriter out
 * and XmlSerializer in. The XML writing path reports IOException, while the other three report
 * StoreException.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.serialization.storage.StoreWriter;
import fr.pcsoft.wdjava.core.serialization.xml.XmlWriter;

import java.io.IOException;

public interface Serializer {

   public void serialize(StoreWriter store)
         throws StoreException;

   public void deserialize(fr.pcsoft.wdjava.core.storage.ValueStore store)
         throws StoreException;

   public void serialize(XmlWriter store) throws IOException;

   public void deserialize(fr.pcsoft.wdjava.core.serialization.xml.XmlSerializer store)
         throws StoreException;

}

// EOF
