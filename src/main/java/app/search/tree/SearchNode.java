/*
 * The node view used across the search: values with the key last, key, lane index, slot, parent,
 * depth, and a settable direction.
 */
package app.search.tree;

import app.search.Direction;

public interface SearchNode {

	public int[] getValues();

	public int getKey();

	public void setDirection(Direction direction);

	public Direction getDirection();

	public int getDepth();
	
	public int getIndex();

	public int getSlot();

	public SearchNode getParent();

}
