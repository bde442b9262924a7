package util;

/**
 * A pushed box's old and new cell.
 */
public final class Segment
{
	/**
	 * Set by Grid.tryMove when a move pushes a box.
	 */
	public int from;

	public int to;
}
