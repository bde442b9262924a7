package model;

/**
 * A point on the known solution: pushes and moves made so far, the id of its box layout and the
 * player cell.
 */
public final class Point
{
	public static final Point ORIGIN = new Point(0, 0, 0, 0);

	public final int column;

	public final int row;

	public final int state;

	public final int cell;

	public Point(int column, int row, int state, int cell)
	{
		this.column = column;
		this.row = row;
		this.state = state;
		this.cell = cell;
	}
}
