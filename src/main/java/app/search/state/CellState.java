/*
 * Holds the mutable per-lane search state: each lane index has a slot value and visited, queued
 * and done marks, all sized to the problem's lane count. countOpen and allSatisfied judge lanes
 * through problem.isUnresolved, and countOpen supplies the key that RootNode and ChainedNode
 * store. clone copies the arrays but shares the Problem.
 */
package app.search.state;

import java.util.Arrays;

public final class CellState implements Cloneable {

    public Problem problem;
    public int size;

    public int[] slots;

    public boolean[] visited;

    public boolean[] queued;

    public boolean[] done;

    public CellState(Problem problem) {
        this.problem = problem;
        this.size = problem.laneCount;
        this.slots = new int[size];
        this.visited = new boolean[size];
        this.queued = new boolean[size];
        this.done = new boolean[size];
    }

    /**
     * Each array is cloned, so later writes to the copy never reach the original state.
     */
    private CellState(CellState state) {
        this.slots = state.slots.clone();
        this.done = state.done.clone();
        this.queued = state.queued.clone();
        this.visited = state.visited.clone();
        this.problem = state.problem;
        this.size = state.size;
    }

    @Override
    public final Object clone() {
        return new CellState(this);
    }

    /**
     * The input is copied, so later writes to the caller's array do not change this state. size is
     * not updated, so the array needs at least size entries.
     */
    public final void setSlots(int[] values) {
        slots = values.clone();
    }

    /**
     * A finished lane also leaves the queue; for example, markDone(2) sets done[2] and clears
     * queued[2].
     */
    public final void markDone(int index) {
        done[index] = true;
        queued[index] = false;
    }

    public final boolean isOpen(int index) {
        return !done[index];
    }

    public final boolean allSatisfied() {
        for (int i = 0; i < size; ++i) {
            // True only when every lane is done or on a target, so exactly when countOpen is 0.
            // With zero lanes the result is true.
            if (!done[i] && problem.isUnresolved(slots[i])) {
                return false;
            }
        }
        return true;
    }

    public final int countOpen() {
        int res = 0;
        for (int i = 0; i < size; ++i) {
            if (isOpen(i) && problem.isUnresolved(slots[i])) {
                ++res;
            }
        }
        return res;
    }

    public final void clearVisited() {
        Arrays.fill(visited, false);
    }

}
