package fr.pcsoft.wdjava.core.serialization.xml;

/** Where a value is serialized as XML. */
public interface XmlWriter
{
}
