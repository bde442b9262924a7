package model;

/**
 * A point on the known solution: pushes and moves made so far, the id of its box layout and the
 * player cell.
 */
public final class Point
{
	/**
	 * All fields are zero; layout id 0 is the first id a Storage hands out.
	 */
	public static final Point ORIGIN = new Point(0, 0, 0, 0);

	public final int pushes;

	public final int moves;

	public final int state;

	public final int cell;

	public Point(int pushes, int moves, int state, int cell)
	{
		this.pushes = pushes;
		this.moves = moves;
		this.state = state;
		this.cell = cell;
	}
}
