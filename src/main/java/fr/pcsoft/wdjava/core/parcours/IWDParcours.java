package fr.pcsoft.wdjava.core.parcours;

/** A traversal of the elements of a value (FOR EACH). */
public interface IWDParcours
{
}
