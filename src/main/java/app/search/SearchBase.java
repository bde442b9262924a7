/*
 * Abstract base keeping the owning Solver and an anchor Point; subclasses report a probe's moves
 * and pushes.
 */
package app.search;

import model.Point;
import model.Probe;

public abstract class SearchBase
{
	protected final Solver owner;

	protected final Point anchor;

	protected SearchBase(Solver owner, Point anchor)
	{
		this.owner = owner;
		this.anchor = anchor;
	}

	protected abstract int getMoves(Probe probe);

	protected abstract int getPushes(Probe probe);
}
