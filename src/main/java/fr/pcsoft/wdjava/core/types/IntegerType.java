package fr.pcsoft.wdjava.core.types;

/** The kind of the integer values (checkType(IntegerType.class) tells an integer). */
public interface IntegerType
{
}
