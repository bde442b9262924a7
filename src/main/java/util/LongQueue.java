package util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Thread-safe first-in first-out queue of longs. poll returns -1 when it is empty.
 */
public final class LongQueue
{
	private final ConcurrentLinkedQueue<Long> queue = new ConcurrentLinkedQueue<>();

	public final void push(long value)
	{
		queue.add(value);
	}

	public final long poll()
	{
		Long value = queue.poll();

		// -1 means empty, so a pushed -1 cannot be told apart from an empty queue.
		return value == null ? -1 : value;
	}
}
