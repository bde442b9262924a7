/*
 * Adds to SearchNode a weight that is set as an int but read back as a short.
 */
package app.search.tree;

public interface ScoredNode extends SearchNode {

	public void setWeight(int weight);

	public short getWeight();

}
