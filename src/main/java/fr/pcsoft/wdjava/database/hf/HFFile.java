package fr.pcsoft.wdjava.database.hf;

/** An HFSQL data file. */
public interface HFFile
{
}
