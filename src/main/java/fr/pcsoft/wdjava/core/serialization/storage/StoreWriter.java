package fr.pcsoft.wdjava.core.serialization.storage;

/** Where a value is serialized in binary form. */
public interface StoreWriter
{
}
