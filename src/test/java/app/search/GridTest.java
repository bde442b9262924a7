package app.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import util.Segment;

class GridTest
{
	/**
	 * 6 x 4, walled: the player at 7, a box at 8, and a wall at 16.
	 * <pre>
	 * ######
	 * #@$  #
	 * #   ##
	 * ######
	 * </pre>
	 */
	private static Grid grid()
	{
		Grid grid = new Grid(6, 4, 7);

		for (int c = 0; c < grid.size; c++)
		{
			// The border, and cell 16 inside it, are walls.
			if (c < 6 || c >= 18 || c % 6 == 0 || c % 6 == 5 || c == 16)
			{
				grid.cells[c] |= 1;
			}
		}

		grid.markBlocked(8);
		return grid;
	}

	@Test
	void tryMoveStepsPushesAndStopsAtWalls()
	{
		Grid grid = grid();
		Segment segment = new Segment();

		// Move 0 is up, into the wall at 1, so there is no step and the result is false.
		assertFalse(grid.tryMove((byte) 0, segment));
		assertEquals(7, grid.position);

		// Move 3 is right: the box goes from 8 to 9, and true means a push.
		assertTrue(grid.tryMove((byte) 3, segment));
		assertEquals(8, grid.position);
		assertEquals(8, segment.from);
		assertEquals(9, segment.to);
		assertTrue(grid.isBlocked(9));
		assertFalse(grid.isBlocked(8));
		assertTrue(grid.isMarked(9));
		assertFalse(grid.isMarked(8));

		// Move 1 is down: the player steps to 14, but the result is false since no box moved.
		assertFalse(grid.tryMove((byte) 1, segment));
		assertEquals(14, grid.position);
	}

	@Test
	void pathFinderGoesRoundBoxesAndWalls()
	{
		Grid grid = grid();

		// Round the box and the wall at 16: d r r u r.
		assertArrayEquals(new int[] { 1, 3, 3, 0, 3 }, grid.pathFinder.pathFromPosition(10));
		assertEquals(5, grid.pathFinder.pathLength(7, 10));
		assertEquals(0, grid.pathFinder.pathLength(7, 7));
		// A cell holding a box cannot be reached.
		assertEquals(-1, grid.pathFinder.pathLength(7, 8));

		// A copy is changed on its own: boxing the player in there leaves the original open.
		Grid copy = grid.copy();
		copy.markBlocked(13);
		assertEquals(-1, copy.pathFinder.pathLength(7, 10));
		assertEquals(5, grid.pathFinder.pathLength(7, 10));
	}
}
