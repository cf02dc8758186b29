package fr.pcsoft.wdjava.storage;

/** The persistence of types 3 and 4: shared preferences named after the given store, kept by the backup of Android 2.2 on. */
class FroyoPersistence extends PreferencesPersistence
{
	private final int mode;

	FroyoPersistence(Object store, int mode)
	{
		super(store.toString());
		this.mode = mode;
	}

	@Override
	public int getType()
	{
		// Mode 0 gives type 3 and mode 1 gives type 4.
		return 3 + mode;
	}
}
