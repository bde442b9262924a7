package app.search;

import java.util.Arrays;

final class GridPathFinder
{
	private final int negWidth;

	private final int width;

	private final int[] offsets;

	private final int[] queue;

	private final int[] parents;

	private Grid grid;

	public GridPathFinder(Grid grid)
	{
		this.grid = grid;

		this.queue = new int[this.grid.size];
		this.parents = new int[this.grid.size];
		this.negWidth = -this.grid.width;
		this.width = this.grid.width;
		this.offsets = new int[] { this.negWidth, this.width, -1, 1 };
	}

	public final int pathLengthFromPosition(int destination)
	{
		return this.pathLength(this.grid.position, destination);
	} 

	public final int pathLength(int source, int destination)
	{
		int[] path;
		if ((path = this.findPath(source, destination)) == null)
		{
			return -1;
		} 

		return path.length;
	}

	public final int[] pathFromPosition(int destination)
	{
		return this.findPath(this.grid.position, destination);
	} 

	/**
	 * Breadth-first search; parents holds the offset used to reach each cell,
	 * with Integer.MIN_VALUE marking the source. Returns the move directions or
	 * null when the destination cannot be reached.
	 */
	public final int[] findPath(int source, int destination)
	{
		int position = source;
		int next;
		int offset;
		int i, n;
		int front = 0;
		int back = 0;

		if (source == destination)
		{
			// Equal ends give an empty path, so pathLength returns 0. An unreachable destination
			// makes it return -1.
			return new int[0];
		} 

		// A zero parent means not yet seen. No offset is zero while width is non-zero, and the
		// source is marked with Integer.MIN_VALUE.
		Arrays.fill(this.parents, 0);

		this.parents[position] = Integer.MIN_VALUE;

		do
		{
			for (i = 0; i < 4; i++)
			{
				offset = this.offsets[i];
				next = position + offset;

				// Walls and blocked cells stop the walk. Neighbours are not bounds-checked, so the
				// reachable area has to be enclosed by such cells.
				if ((this.grid.cells[next] & 3) != 0)
				{
					continue;
				} 

				if ((this.parents[next] != 0))
				{
					continue;
				} 

				if (next == destination)
				{
					// The path is written backwards from the end of queue. Reusing queue is fine
					// because the search stops here.
					n = this.queue.length;
					do
					{
						// Each offset becomes the direction code at the same index in offsets.
						if (offset == this.negWidth)
						{
							this.queue[--n] = 0;
						}
						else if (offset == this.width)
						{
							this.queue[--n] = 1;
						}
						else if (offset == -1)
						{
							this.queue[--n] = 2;
						}
						else if (offset == 1)
						{
							this.queue[--n] = 3;
						}

						next -= offset;

					}
					while ((offset = this.parents[next]) != Integer.MIN_VALUE);

					return Arrays.copyOfRange(this.queue, n, this.queue.length);
				} 

				this.parents[next] = offset;
				this.queue[back++] = next;
			} 

			position = this.queue[front++];
		}
		while (front <= back);

		return null;
	} 
}
