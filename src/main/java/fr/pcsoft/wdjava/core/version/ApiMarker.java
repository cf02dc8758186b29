/*
 * Marker annotation with no members; default retention keeps it from runtime reflection.
 */
package fr.pcsoft.wdjava.core.version;

public @interface ApiMarker  
{

}
