/*
 * A RootNode variant whose key is the problem's goal key instead of the open-lane count, with a
 * short weight attached; values and hash are built as in RootNode.
 */
package app.search.tree;

import app.search.state.Problem;

public class WeightedRootNode extends RootNode implements ScoredNode {

    private short weight = 0;

    /**
     * This implicitly runs RootNode's empty constructor, so the shared problem, length and key
     * table are all set here instead.
     */
    public WeightedRootNode(Problem problem) {
        AbstractNode.problem = problem;

        length = (short) problem.laneCount;
        values = new int[length + 1];

        for (short i = 0; i < length; ++i) {
            if (!problem.state.done[i]) {
                values[i] = problem.state.slots[i];
            }
        }

        values[length] = problem.goalKey;

        updateHash();
    }

    @Override
    public final void setWeight(int weight) {
        this.weight = (short) weight;
    }

    @Override
    public final short getWeight() {
        return weight;
    }

}
