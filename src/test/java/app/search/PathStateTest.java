/*
 * Tests that PathState turns a Record's letters into direction bytes u=0, d=1, l=2, r=3 in either
 * case. They check that the moves are written back lower case and that only the first length moves
 * take part in equals and hashing. They also check BitVector bit listing, counting and moving.
 */
package app.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;
import solution.Record;

class PathStateTest
{
	@Test
	void readsARecordAndWritesItsMovesBack()
	{
		PathState state = new PathState(new Record("uRdL"));

		assertArrayEquals(new byte[] { 0, 3, 1, 2 }, state.moves);
		assertEquals(4, state.length);
		assertEquals("urdl", state.toMoveString());
		// Upper and lower case letters give equal states.
		assertEquals(state, new PathState(new Record("URDL")));
	}

	@Test
	void hashAgreesWithEquals()
	{
		Set<PathState> states = new HashSet<>();
		assertTrue(states.add(new PathState()));

		// Only the first length moves count.
		Record longer = new Record("urdlu");
		// Cutting length to 4 makes this five-letter record equal the four-letter "urdl".
		longer.length = 4;
		states.add(new PathState(longer));
		assertTrue(states.contains(new PathState(new Record("urdl"))));
	}

	@Test
	void bitVectorCountsListsAndMovesBits()
	{
		BitVector vector = new BitVector(20);
		vector.setBit(0);
		vector.setBit(7);
		vector.setBit(19);

		int[] bits = new int[3];
		vector.getSetBits(bits);
		assertArrayEquals(new int[] { 0, 7, 19 }, bits);
		assertEquals(3, vector.count());

		vector.moveBit(7, 8);
		// Moving a bit onto itself leaves it set.
		vector.moveBit(19, 19);
		vector.getSetBits(bits);
		assertArrayEquals(new int[] { 0, 8, 19 }, bits);
	}
}
