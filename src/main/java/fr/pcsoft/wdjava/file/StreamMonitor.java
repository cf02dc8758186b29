package fr.pcsoft.wdjava.file;

/** How much of a stream has been read. */
public class StreamMonitor
{
	/**
	 * Volatile, so a thread polling getBytesRead sees the latest count.
	 */
	private volatile long lu;

	void add(long n)
	{
		lu += n;
	}

	public long getBytesRead()
	{
		return lu;
	}
}
