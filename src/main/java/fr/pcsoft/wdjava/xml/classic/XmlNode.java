package fr.pcsoft.wdjava.xml.classic;

/** A node of an XML document. */
public interface XmlNode
{
}
