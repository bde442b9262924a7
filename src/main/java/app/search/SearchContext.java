package app.search;

import java.util.Arrays;
import util.Storage;

/**
 * What both workers share: the status, the stored layouts and the board's tables. A square is an
 * index into the box bit vectors, one per non-wall cell.
 */
final class SearchContext
{
	volatile Status status;

	final Object lock = new Object();

	final Storage storage;

	/**
	 * This is the cell count, not the square count held in size.
	 */
	final int frontierSize;

	final int size;

	/** Square of each cell, -1 for walls. */
	final int[] squareOf;

	/** [direction][cell]: the next cell that way, -1 where that is a wall. */
	final int[][] neighbors;

	/** [direction][square]: the next square that way, -1 where that is a wall. */
	final int[][] nextSquare;

	SearchContext(Grid grid, Storage storage)
	{
		this.storage = storage;
		this.frontierSize = grid.size;
		this.squareOf = new int[grid.size];

		int squares = 0;

		for (int c = 0; c < grid.size; c++)
		{
			// Squares are numbered in cell order, so square ids rise with cell ids.
			squareOf[c] = grid.isWall(c) ? -1 : squares++;
		}

		this.size = squares;
		this.neighbors = new int[4][grid.size];
		this.nextSquare = new int[4][squares];

		for (int d = 0; d < 4; d++)
		{
			Arrays.fill(neighbors[d], -1);

			for (int c = 0; c < grid.size; c++)
			{
				if (squareOf[c] != -1)
				{
					// Only non-wall cells get here. next stays inside the grid only if every open
					// cell is walled in on all sides.
					int next = c + grid.offsets[d];
					neighbors[d][c] = squareOf[next] == -1 ? -1 : next;
					// A wall neighbour carries its -1 straight through.
					nextSquare[d][squareOf[c]] = squareOf[next];
				}
			}
		}
	}
}
