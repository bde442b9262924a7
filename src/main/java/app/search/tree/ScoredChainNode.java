/*
 * A ChainedNode with a short weight whose key is the problem's goal key rather than an open-lane
 * count; it also sets the shared lane count itself.
 */
package app.search.tree;

import app.search.state.Problem;

public class ScoredChainNode extends ChainedNode implements ScoredNode {

    private short weight = 0;

    public ScoredChainNode(Problem problem, final int lane, final int slot, SearchNode parent) {
        super();
        length = (short) problem.laneCount;
        key = (short) problem.goalKey;
        packed &= ~0x3ff;
        packed |= lane;
        packed |= (slot << 13);
        this.parent = parent;
        initHash(lane, slot);
    }

    @Override
    public final void setWeight(int weight) {
        // Truncated to a short, so 70000 is stored as 4464.
        this.weight = (short) weight;
    }

    @Override
    public final short getWeight() {
        return weight;
    }

}
