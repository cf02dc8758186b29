package fr.pcsoft.wdjava.core;

/** Constants shared by the runtime. */
public interface CoreConstants
{
}
