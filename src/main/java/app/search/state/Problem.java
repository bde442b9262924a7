package app.search.state;

/**
 * The lanes of a search and the steps they take. A lane holds a slot value; step v adds
 * slotDeltas[v] to one lane. At most 8 deltas: a node keeps its step in bits 13-15 of a short.
 */
public final class Problem {

    public final int laneCount;

    /** The current lane values. A caller sets them to a node's own values before it makes the node. */
    public final CellState state;

    public final int[] slotDeltas;

    public final int valueCount;

    public int goalKey;

    private final int[] targets;

    public Problem(int[] slots, int[] slotDeltas, int valueCount, int... targets) {
        this.laneCount = slots.length;
        this.slotDeltas = slotDeltas;
        this.valueCount = valueCount;
        this.targets = targets;
        this.state = new CellState(this);
        // The slots are written into state. slotDeltas and targets are kept as passed, not copied.
        state.setSlots(slots);
    }

    /**
     * With no targets, every slot is unresolved.
     */
    public boolean isUnresolved(int slot) {
        for (int target : targets) {
            if (target == slot) {
                return false;
            }
        }
        return true;
    }

    /**
     * The slot that a lane now at offset held before step value.
     */
    public int keyIndex(int offset, int value) {
        // Example: offset 7 reached by a step with delta +2 came from slot 5.
        return offset - slotDeltas[value];
    }

}
