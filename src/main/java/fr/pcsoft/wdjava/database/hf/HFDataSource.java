package fr.pcsoft.wdjava.database.hf;

/** A source of HFSQL data (a file, a query, a view) that a thread or connection works on. */
public interface HFDataSource
{
}
