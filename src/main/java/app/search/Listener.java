package app.search;

/**
 * Asked by CombinationSearch about each layout it makes; a layout it accepts is not stored.
 */
public interface Listener
{
	/**
	 * Returning true keeps the layout out of the storage. Solver.run accepts only the solved
	 * layout.
	 */
	public boolean accept(BitVector state, int square);
}
