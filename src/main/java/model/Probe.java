package model;

/**
 * A position read back from the Walker: pushes, moves, layout id and player cell.
 */
public final class Probe
{
	/**
	 * Plain fields, filled in place by Walker.read.
	 */
	public int pushes;

	public int moves;

	public int state;

	public int cell;
}
