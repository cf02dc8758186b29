package fr.pcsoft.wdjava.core;

/** Bits and flags in an int. */
public class BitUtils
{
	/** Sets or clears the bit at that position. */
	public static int setBit(int value, int position, boolean set)
	{
		// Java uses only the low 5 bits of the shift, so position 32 acts like position 0.
		return set ? value | (1 << position) : value & ~(1 << position);
	}

	public static boolean isBitSet(int value, int position)
	{
		return (value & (1 << position)) != 0;
	}

	/** Whether every bit of the flag mask is set. */
	public static boolean hasFlag(int value, int flag)
	{
		// A zero flag mask is always reported as present.
		return (value & flag) == flag;
	}
}
