/*
 * Base class for search nodes. Static fields hold the current problem, the lane count and the
 * Zobrist key table, so all nodes share them, and each node keeps a precomputed hash. equals
 * treats two nodes as the same when their keys match and their lane values are equal as a
 * multiset.
 */
package app.search.tree;

import app.search.state.Problem;

public abstract class AbstractNode implements SearchNode {

    /**
     * Set by the RootNode, WeightedRootNode and ScoredChainNode constructors; each new one resets
     * it for all nodes.
     */
    protected static short length;

    public static Problem problem;

    protected static volatile int[] zobristKeys = null;

    protected int hash;

    @Override
    public abstract SearchNode getParent();

    @Override
    public abstract int getKey();

    @Override
    public abstract int getSlot();

    @Override
    public abstract int getIndex();

    @Override
    public abstract int[] getValues();

    @Override
    public final int hashCode() {
        return hash;
    }

    /**
     * obj must be a SearchNode, or the cast throws ClassCastException. For example, [3,0,5] and
     * [5,3,0] with equal keys are equal, while [3,0,0] and [3,3,0] fail at the zero count before
     * the quadratic loop runs.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null || getKey() != ((SearchNode) obj).getKey()) {
            return false;
        }

        final int[] self = getValues();
        final int[] other = ((SearchNode) obj).getValues();

        int zeroValues = 0, otherZeros = 0;

        for (int i = 0; i < length; ++i) {
            if (self[i] == 0) {
                ++zeroValues;
            }
            if (other[i] == 0) {
                ++otherZeros;
            }
        }
        if (zeroValues != otherZeros) {
            return false;
        }

        // Positions are ignored: each value here must appear as often in other.
        for (int i = 0; i < length; ++i) {
            int count = 0;
            for (int j = 0; j < length; ++j) {
                count += (self[j] == self[i] ? 1 : 0) - (other[j] == self[i] ? 1 : 0);
            }
            if (count != 0) {
                return false;
            }
        }

        return true;
    }

}
