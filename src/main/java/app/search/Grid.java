/*
 * Holds a rectangular board as a flat byte array of cells, together with the player's position and
 * the step offsets for up, down, left and right, in that order. Cells carry a wall bit and a
 * blocked bit, and the step methods move the player and shift a blocked cell one step ahead. Each
 * Grid owns a GridPathFinder bound to it. copy gives the new grid its own cells and its own
 * finder.
 */
package app.search;

import util.Segment;

final class Grid
{
	final int width;

	final int height;

	final int size;

	int position = 0;

	final byte[] cells;

	public final int[] offsets;

	public final GridPathFinder pathFinder;

	Grid(int width, int height, int position)
	{
		this.size = width * height;
		this.width = width;
		this.height = height;
		this.position = position;
		this.cells = new byte[this.size];
		// With width 5, direction 2 has offset -1, so from cell 12 the player steps to 11.
		this.offsets = new int[] { -width, width, -1, 1 };
		this.pathFinder = new GridPathFinder(this);
	}

	private Grid(Grid original)
	{
		this.width = original.width;
		this.height = original.height;
		this.size = original.size;
		this.position = original.position;
		this.cells = original.cells.clone();
		this.offsets = original.offsets.clone();
		this.pathFinder = new GridPathFinder(this); 
	}

	final Grid copy()
	{
		return new Grid(this); 
	}

	final void markBlocked(int position)
	{
		// Bit 1 of a cell means a wall and bit 2 means blocked. isMarked tests both.
		this.cells[position] |= 2;
	}

	final void unmarkBlocked(int position)
	{
		this.cells[position] &= ~2;
	}

	final boolean isBlocked(int position)
	{
		if ((this.cells[position] & 2) != 0)
		{
			return true;
		} 

		return false;
	} 

	final boolean isWall(int position)
	{
		if ((this.cells[position] & 1) != 0)
		{
			return true;
		} 

		return false;
	} 

	final boolean isMarked(int position)
	{
		if ((this.cells[position] & 3) != 0)
		{
			return true;
		} 

		return false;
	} 

	/**
	 * Steps in the given direction; a blocked cell entered this way is shifted one
	 * cell further. Returns true only when such a shift happened.
	 */
	final boolean advance(int direction)
	{
		// direction & 3 maps any value onto the four offsets, so 5 acts as 1.
		int offset = this.offsets[direction & 3];

		int position = this.position + offset;

		if (this.isWall(this.position + offset))
		{
			return false;
		} 

		this.position = position;

		if (this.isBlocked(position))
		{
			this.unmarkBlocked(position);
			// Example: with width 5, position 12 and direction 3, the player moves to 13 and a
			// block on 13 moves to 14.
			this.markBlocked(position + offset);
			return true;
		} 

		return false;
	} 

	public final boolean tryMove(byte direction, Segment segment)
	{
		int offset = this.offsets[direction & 3];

		int position = this.position + offset;

		if (this.isWall(this.position + offset))
		{
			return false;
		} 

		this.position = position;

		if (this.isBlocked(position))
		{
			this.unmarkBlocked(position);
			this.markBlocked(position += offset);
			// segment receives the block's old and new cells, which are 13 and 14 when stepping
			// right from 12 with width 5.
			segment.from = position - offset;
			segment.to = position;
			return true;
		} 

		return false;
	} 
}
