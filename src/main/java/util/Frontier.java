package util;

/**
 * The player's breadth-first walk. moves holds the move count of the cell that next returned.
 */
public final class Frontier
{
	public int moves;

	private final int[] queue;

	private final int[] counts;

	private final int[] seen;

	private int front;

	private int back;

	private int walk;

	public Frontier(int size)
	{
		// One slot per cell is enough, since a cell is queued at most once per walk.
		this.queue = new int[size];
		this.counts = new int[size];
		this.seen = new int[size];
	}

	/**
	 * Forgets the marks of the last walk and starts a new one at cell.
	 */
	public final void seed(int cell, int moves)
	{
		// A new walk number makes every old seen mark stale without clearing the array.
		walk++;
		front = 0;
		back = 0;
		add(cell, moves);
	}

	public final int next()
	{
		if (front == back)
		{
			return -1;
		}

		int cell = queue[front++];
		moves = counts[cell];
		return cell;
	}

	/**
	 * Queues a cell not yet seen in this walk, one move after the cell that next returned.
	 */
	public final void mark(int cell)
	{
		// Call this after next, so that moves is the count of the cell being expanded.
		if (seen[cell] != walk)
		{
			add(cell, moves + 1);
		}
	}

	private void add(int cell, int count)
	{
		seen[cell] = walk;
		counts[cell] = count;
		queue[back++] = cell;
	}
}
