/*
 * A ChainedNode that can be marked as skipped through bit 9, which narrows the lane field to bits
 * 0–8. getValues sets to 0 any lane touched by a skipped node in the chain, while getAllValues
 * ignores the marks and adds every delta.
 */
package app.search.tree;

import app.search.state.Problem;

public final class MarkedChainNode extends ChainedNode {

    public MarkedChainNode(Problem problem, final int lane, final int slot, SearchNode parent) {
        super(problem, lane, slot, parent);
    }

    @Override
    public final int[] getValues() {
        short[] operations = new short[length];
        boolean[] exit = new boolean[length];
        SearchNode node = this;

        // Every ChainedNode up the chain must be a MarkedChainNode, or the cast throws
        // ClassCastException; the walk ends at the first node that is not a ChainedNode.
        while (node instanceof ChainedNode) {
            final int lane = node.getIndex();
            final int slot = node.getSlot();
            if ((((MarkedChainNode) node).packed & 0x200) > 0) {
                exit[lane] = true;
            } else {
                operations[lane] += problem.slotDeltas[slot];
            }
            node = node.getParent();
        }

        final int[] values = node.getValues().clone(); //node => root (values)

        for (int i = 0; i < length; ++i) {
            // A skip overrides every delta: lane 2 with root value 7, one +1 move and one skipped
            // move ends at 0.
            if (exit[i]) {
                values[i] = 0;
            } else {
                values[i] += operations[i];
            }
        }

        values[length] = key;

        return values;
    }

    public final int[] getAllValues() {
        short[] operations = new short[length];
        SearchNode node = this;

        while (node instanceof ChainedNode) {
            final int lane = node.getIndex();
            final int slot = node.getSlot();
            operations[lane] += problem.slotDeltas[slot];
            node = node.getParent();
        }

        final int[] values = node.getValues().clone(); //node => root (values)

        for (int i = 0; i < length; ++i) {
            values[i] += operations[i];
        }

        values[length] = key;

        return values;
    }

    public final void markSkipped() {
        packed |= 0x200;
    }

    @Override
    public final int getIndex() {
        return packed & 0x1ff;
    }

}
