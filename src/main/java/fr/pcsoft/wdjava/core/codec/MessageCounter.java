package fr.pcsoft.wdjava.core.codec;

/** Counts the messages of one kind still waiting in the queue. */
class MessageCounter
{
	/**
	 * The count has no bounds: decrementing at zero gives -1.
	 */
	private int count;

	MessageCounter(int count)
	{
		this.count = count;
	}

	void increment()
	{
		count++;
	}

	void decrement()
	{
		count--;
	}

	int getCount()
	{
		return count;
	}
}
