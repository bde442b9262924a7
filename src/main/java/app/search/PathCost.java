package app.search;

import model.Point;
import model.Probe;

public final class PathCost extends SearchBase
{
	/**
	 * Anchored at Point.ORIGIN. Pushes and moves are taken straight from the probe.
	 */
	public PathCost(Solver owner)
	{
		super(owner, Point.ORIGIN);
	}

	@Override
	protected final int getMoves(Probe probe)
	{
		return probe.moves;
	} 

	@Override 
	protected final int getPushes(Probe probe)
	{
		return probe.pushes;
	} 
}
