/*
 * Tests CombinationSearch on a row of four squares. They check which layouts it stores under given
 * move limits. They check that it ends with a CancellationException when the storage fills or its
 * thread is interrupted. They check that a layout the listener accepts is not stored. Each search
 * runs in a fresh thread, so an interrupt set for one test reaches only that thread.
 */
package app.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.CancellationException;
import org.junit.jupiter.api.Test;
import util.Storage;

class CombinationSearchTest
{
	/** Four squares in a row, each listing the squares nearest first. */
	private static final int[][] ROW = { { 0, 1, 2, 3 }, { 1, 0, 2, 3 }, { 2, 1, 3, 0 }, { 3, 2, 1, 0 } };

	private static BitVector layout(int... squares)
	{
		BitVector vector = new BitVector(4);

		for (int square : squares)
		{
			vector.setBit(square);
		}

		return vector;
	}

	/** Runs a search in its own thread and returns what ended it, or null. */
	private static CancellationException run(int[] limits, BitVector boxes, Storage storage, Listener listener, boolean interrupt)
			throws InterruptedException
	{
		// A one-slot array lets the lambda hand the exception back, and join makes its write
		// visible to the test thread.
		CancellationException[] thrown = new CancellationException[1];
		CombinationSearch search = new CombinationSearch(limits, ROW, boxes, storage, listener);
		Thread thread = new Thread(() -> {
			if (interrupt)
			{
				// The flag is set before run starts, which the second test expects to end the
				// search.
				Thread.currentThread().interrupt();
			}

			try
			{
				search.run();
			}
			catch (CancellationException e)
			{
				thrown[0] = e;
			}
		});
		thread.start();
		thread.join();
		return thrown[0];
	}

	@Test
	void storesTheLayoutsOfTwoMovesToTheNearestSquares() throws Exception
	{
		// Each move lets one box stay or go to its nearest other square, the same box twice too.
		Storage storage = new Storage(5);

		// From boxes on 0 and 3, each box's nearest other square is 1 and 2, and box 3 can go on
		// from 2 to 1, giving the five layouts below.
		assertNull(run(new int[] { 2, 2 }, layout(0, 3), storage, (state, square) -> false, false));

		for (BitVector boxes : new BitVector[] { layout(0, 3), layout(1, 3), layout(0, 2), layout(1, 2), layout(0, 1) })
		{
			assertNotEquals(-1, storage.index(boxes));
		}

		// Box 0 can only go to its nearest square 1, whose nearest is 0 again, so it never reaches
		// 2.
		assertEquals(-1, storage.index(layout(2, 3)));
	}

	@Test
	void endsWhenTheStorageIsFullOrTheThreadIsInterrupted() throws Exception
	{
		// The same run needs five layouts but room is four, so it ends on the full storage.
		assertEquals("Storage is full", run(new int[] { 2, 2 }, layout(0, 3), new Storage(4), (state, square) -> false, false).getMessage());
		// With room to spare, an interrupted thread ends the search with its own message.
		assertEquals("Thread has been interrupted.", run(new int[] { 3 }, layout(1), new Storage(9), (state, square) -> false, true).getMessage());
	}

	@Test
	void doesNotStoreALayoutTheListenerAccepts() throws Exception
	{
		Storage storage = new Storage(9);
		BitVector solved = layout(2);

		// The listener accepts only the box on square 2; the other two layouts are expected in
		// storage.
		run(new int[] { 3 }, layout(1), storage, (state, square) -> state.equals(solved), false);

		assertNotEquals(-1, storage.index(layout(0)));
		assertNotEquals(-1, storage.index(layout(1)));
		assertEquals(-1, storage.index(solved));
	}
}
