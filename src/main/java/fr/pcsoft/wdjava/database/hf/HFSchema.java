package fr.pcsoft.wdjava.database.hf;

/** The description of an HFSQL database. */
public interface HFSchema
{
}
