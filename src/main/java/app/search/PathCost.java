package app.search;

import model.Point;
import model.Probe;

public final class PathCost extends SearchBase
{
	/**
	 * Anchored at Point.ORIGIN. Row and column are taken straight from the probe.
	 */
	public PathCost(Solver owner)
	{
		super(owner, Point.ORIGIN);
	}

	@Override
	protected final int getRow(Probe probe)
	{
		return probe.row;
	} 

	@Override 
	protected final int getColumn(Probe probe)
	{
		return probe.column;
	} 
}
