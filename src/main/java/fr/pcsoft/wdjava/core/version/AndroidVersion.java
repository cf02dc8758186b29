package fr.pcsoft.wdjava.core.version;

/** Android versions that the runtime tells apart, with their API levels. */
public enum AndroidVersion
{
	/**
	 * Each constant carries the API level that getNumero returns.
	 */
	ECLAIR(5), FROYO(8), GINGERBREAD(9), HONEYCOMB(11), ICE_CREAM_SANDWICH(14), JELLY_BEAN(16), JELLY_BEAN_MR1(17);

	private final int numero;

	AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}
}
