/*
 * A ChainedNode that masks the lanes already done in problem.state when it is built. Those lanes
 * read as 0 in getValues and are left out of its hash, which is computed from the whole current
 * state rather than from the parent. slotIndex, expanded and goal are plain public fields, and
 * expanded and goal decide whether the node counts as open or terminal.
 */
package app.search.tree;

import app.search.state.Problem;

public final class MaskedNode extends ChainedNode implements Cloneable {

    private boolean[] masked;
    public int slotIndex;
    public boolean expanded;
    public boolean goal;

    MaskedNode() {
        super();
    }

    public MaskedNode(Problem problem, final int lane, final int slot, SearchNode parent, final int slotIndex) {
        this(problem, lane, slot, parent);
        this.slotIndex = slotIndex;
    }

    private MaskedNode(Problem problem, final int lane, final int slot, SearchNode parent) {
        super(problem, lane, slot, parent);
        masked = new boolean[length];
        // Replaces the hash that the ChainedNode constructor derived from the parent.
        hash = 0;
        for (int i = 0; i < length; ++i) {
            if (problem.state.done[i]) {
                masked[i] = true;
            } else {
                hash ^= zobristKeys[problem.state.slots[i]];
            }
        }
        hash ^= zobristKeys[this.key];
    }

    @Override
    public final int[] getValues() {
        final int[] values = super.getValues();
        for (int i = 0; i < length; ++i) {
            if (masked[i]) {
                values[i] = 0;
            }
        }
        return values;
    }

    public final boolean isTerminal() {
        return expanded || goal;
    }

    public final boolean isOpen() {
        return !expanded && !goal;
    }

    /**
     * The copy shares the same masked array and starts with slotIndex 0 and expanded and goal
     * false, so it is open.
     */
    @Override
    public final Object clone() {
        MaskedNode node = new MaskedNode();
        node.setParent(getParent());
        node.key = key;
        node.masked = masked;
        node.packed = packed;
        node.hash = hash;
        return node;
    }

}
