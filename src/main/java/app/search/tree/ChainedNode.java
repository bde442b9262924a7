/*
 * A search-tree node that stores only its move from the parent, with lane index, slot and
 * direction packed into one short, plus a key. Lane values are rebuilt on demand by walking parent
 * links to the root and adding each move's slot delta. The hash is derived from the parent's hash,
 * and lane 511 marks a move that changes no lane.
 */
package app.search.tree;

import app.search.Direction;
import app.search.state.Problem;

public class ChainedNode extends AbstractNode implements Cloneable {

    protected SearchNode parent;

    protected short key;

    protected short packed = 0;

    public ChainedNode() {}

    public ChainedNode(Problem problem, final int lane, final int slot, SearchNode parent) {
        // The key is the open-lane count of problem.state at the moment the node is built.
        this.key = (short) problem.state.countOpen();
        packed &= ~0x3ff;
        packed |= lane;
        // Lane sits in bits 0–9, direction in bits 10–11 and slot in bits 13–15, so only slot
        // values 0..7 survive the cast to short.
        packed |= (slot << 13);
        this.parent = parent;
        initHash(lane, slot);
    }

    /**
     * For lane 511 the hash is the parent's. Otherwise the parent hash is XORed with the keys for
     * keyIndex(offset, value), the lane's current state value, the parent's key and this node's
     * key, mirroring RootNode's XOR over all values. Equal keys, for example both 3, cancel each
     * other.
     */
    protected final void initHash(final int lane, final int value) {
        if (lane == 511) {
            hash = parent.hashCode();
        } else {
            int offset = problem.state.slots[lane];
            int slot = problem.keyIndex(offset, value);
            hash = parent.hashCode() ^ zobristKeys[slot] ^ zobristKeys[offset] ^ zobristKeys[parent.getKey()] ^ zobristKeys[key];
        }
    }

    @Override
    public int[] getValues() { // Current state
        final short[] operations = new short[length];
        SearchNode node = this;

        // The walk stops once node is the root, whose values are copied rather than walked;
        // lane-511 nodes add nothing.
        do {
            final int lane = node.getIndex();
            final int slot = node.getSlot();
            if (lane != 511) {
                operations[lane] += problem.slotDeltas[slot];
            }
        } while ((node = node.getParent()) .getParent() != null);

        final int[] values = node.getValues().clone(); //node => root (values)

        for (int i = 0; i < length; ++i) {
            values[i] += operations[i];
        }

        values[length] = key;

        return values;
    }

    @Override
    public final SearchNode getParent() {
        return parent;
    }

    public final void setParent(SearchNode node) {
        parent = node;
    }

    @Override
    public final int getSlot() {
        // The 0xffff mask drops the short's sign extension, so a slot of 5, which sets bit 15,
        // still reads back as 5.
        return (packed & 0xffff) >>> 13;
    }

    @Override
    public int getIndex() {
        return packed & 0x3ff;
    }

    @Override
    public final int getKey() {
        return key;
    }

    @Override
    public final void setDirection(Direction direction) {
        // Clears bits 10–11 first; a direction outside the three cases leaves them at 0, which
        // reads back as UNKNOWN.
        packed &= 0xfffff3ff;
        switch (direction) {
            case FORWARD: packed |= 0x00000400; return;
            case BACKWARD: packed |= 0x00000800; return;
            case BACKWARD_GOAL_ROOM: packed |= 0x00000c00; return;
        }
    }

    @Override
    public final Direction getDirection() {
        switch ((packed >>> 10) & 3) {
            case 1: return Direction.FORWARD;
            case 2: return Direction.BACKWARD;
            case 3: return Direction.BACKWARD_GOAL_ROOM;
            default: return Direction.UNKNOWN;
        }
    }

    @Override
    public Object clone() {
        // Object.clone keeps the subclass and its own fields.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    @Override
    public final int getDepth() {
        int depth = 0;

        // Counts this node and its non-root ancestors, skipping lane 511: the chain root→lane
        // 3→lane 511→lane 0 gives 2.
        for (SearchNode node = this; node.getParent() != null; node = node.getParent()) {
            if (node.getIndex() != 511) {
                depth++;
            }
        }

        return depth;
    }

}
