/*
 * The top of a search tree, holding full lane values with done lanes as 0 and the open-lane count
 * as the key in the extra last entry. Its constructor installs the shared problem and lane count
 * for all nodes and builds the Zobrist table that chained nodes hash against.
 */
package app.search.tree;

import app.search.Direction;
import app.search.state.Problem;
import java.util.Random;

public class RootNode extends AbstractNode {

    protected int[] values;

    private boolean forward;

    RootNode() {}

    public RootNode(Problem problem) {
        AbstractNode.problem = problem;

        length = (short) problem.laneCount;
        values = new int[length + 1];

        for (short i = 0; i < length; ++i) {
            if (!problem.state.done[i]) {
                values[i] = problem.state.slots[i];
            }
        }

        values[length] = problem.state.countOpen();

        updateHash();
    }

    protected final void updateHash() {
        // The table is rebuilt only when missing or too small; the fixed seed 42 makes the keys
        // identical in every run. Each value and the key must be below valueCount to index the
        // table.
        if (zobristKeys == null || problem.valueCount > zobristKeys.length) {
            zobristKeys = new int[problem.valueCount];
            Random rng = new Random(42);
            for (int i = zobristKeys.length; --i != -1;) {
                zobristKeys[i] = rng.nextInt();
            }
        }

        hash = 0;
        // XOR ignores which lane holds a value, matching equals, and equal values cancel, so
        // [4,4,k] and [6,6,k] hash alike.
        for (int i = 0; i < length + 1; ++i) {
            hash ^= zobristKeys[values[i]];
        }
    }

    // RootNodes never have parents (chained or otherwise)
    @Override
    public final SearchNode getParent() {
        return null;
    }

    @Override
    public final void setDirection(Direction direction) {
        if (direction == Direction.FORWARD) {
            forward = true;
        }
    }

    @Override
    public final Direction getDirection() {
        if (forward) {
            return Direction.FORWARD;
        }
        return Direction.BACKWARD;
    }

    @Override
    public final int getSlot() {
        return 0;
    }

    @Override
    public final int getIndex() {
        return 511;
    }

    @Override
    public final int getKey() {
        return values[length];
    }

    @Override
    public final int getDepth() {
        return 0;
    }

    /**
     * Returns the live array; ChainedNode clones it before adding deltas.
     */
    @Override
    public final int[] getValues() {
        return values;
    }

    public final void resetValue(int lane) {
        values[lane] = 0;
        updateHash();
    }

}
