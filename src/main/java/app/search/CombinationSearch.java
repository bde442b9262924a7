/*
 * Enumerates the layouts made by moving limits.length set bits of a start layout, one bit per
 * depth. Each bit moves to one of the first limits[depth] cells of its adjacency list. Each
 * complete layout is offered to the listener, and the ones it does not accept are added to
 * storage. The search works on a private clone of the layout and undoes each change as it returns.
 * It ends by throwing CancellationException when the thread is interrupted or storage.add returns
 * -2.
 */
package app.search;

import java.util.concurrent.CancellationException;
import util.Storage;

final class CombinationSearch implements Runnable
{
	private final Listener listener;

	private final BitVector layout;

	private final int[] limits;

	private final int[] order;

	private final int[] current;

	private final int[][] adjacency;

	private final Storage storage;

	private Thread worker;

	CombinationSearch(int[] limits, int[][] adjacency, BitVector layout, Storage storage, Listener listener)
	{
		this.limits = limits;
		this.adjacency = adjacency;
		this.listener = listener;
		this.layout = (BitVector) layout.clone();
		this.storage = storage;
		this.order = new int[layout.count()];
		layout.getSetBits(this.order);
		this.current = new int[limits.length];
	} 

	@Override
	public final void run()
	{
		worker = Thread.currentThread();
		worker.setPriority(Thread.MIN_PRIORITY);
		
		// An index of -1 makes k < index false at the top depth, so no candidate is skipped there.
		search(0, -1, -1, Integer.MAX_VALUE);
	} 

	private void search(int depth, int index, int key, int count)
	{
		int limit = limits[depth];

		for (int k = 0; k < order.length; k++)
		{
			if (worker.isInterrupted())
			{
				throw new CancellationException("Thread has been interrupted.");
			}

			int i = order[k];

			layout.clearBit(i);

			int[] a = adjacency[i];

			int n = Math.min(a.length, limit);

			for (int j = 0; j < n; j++)
			{
				int candidate = a[j];

				// skip combinations already produced by an earlier branch
				if ((k < index && (j < count && candidate != key)) || layout.getBit(candidate))
				{
					continue;
				} 

				layout.setBit(candidate);
				current[depth] = candidate;

				if (depth == limits.length - 1)
				{
					// trySolution offers only selected cells that are still set; an accepted
					// layout is not stored.
					if (!trySolution(layout, current) && storage.add(layout) == -2)
					{
						throw new CancellationException("Storage is full");
					}

				} 
				else
				{
					// order[k] is pointed at the moved bit so deeper levels can move it again; the
					// old value is put back at 444.
					order[k] = candidate;
					search(depth + 1, k, i, limit);
				} 

				layout.clearBit(candidate);
			} 

			layout.setBit(i);
			order[k] = i;
		} 
	} 

	private boolean trySolution(BitVector state, int[] selection)
	{
		for (int i : selection)
		{
			if (state.getBit(i))
			{
				if (listener.accept(state, i))
				{
					return true;
				} 
			} 
		} 

		return false;
	} 
}
