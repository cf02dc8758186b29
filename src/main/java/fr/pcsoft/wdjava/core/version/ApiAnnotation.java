/*
 * Annotation holding one AndroidVersion value; with no @Retention, runtime reflection cannot read
 * it.
 */
package fr.pcsoft.wdjava.core.version;

public  @interface ApiAnnotation
{
  AndroidVersion value();
}
