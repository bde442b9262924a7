/*
 * Tests CellState through a Problem. A lane counts as open while it is neither on one of the
 * problem's targets nor marked done. A clone keeps its own slots, done marks and visited flags.
 */
package app.search.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CellStateTest {
    @Test
    void countsOpenLanesOffTheirTargets() {
        // Lane 1 sits on target 4; lane 0 and lane 2 are open.
        Problem problem = new Problem(new int[] { 1, 4, 2 }, new int[] { 1 }, 8, 4, 6);
        CellState state = problem.state;
        assertEquals(2, state.countOpen());
        assertFalse(state.allSatisfied());

        // markDone is expected to clear the lane's queued flag too.
        state.queued[0] = true;
        state.markDone(0);
        assertFalse(state.queued[0]);
        assertEquals(1, state.countOpen());

        // Lane 0 stays done across new slots, and lanes 1 and 2 now sit on targets 4 and 6.
        state.setSlots(new int[] { 1, 4, 6 });
        assertEquals(0, state.countOpen());
        assertTrue(state.allSatisfied());
    }

    @Test
    void cloneChangesOnItsOwn() {
        CellState state = new Problem(new int[] { 1, 2 }, new int[] { 1 }, 8, 4).state;
        CellState copy = (CellState) state.clone();
        copy.markDone(1);
        copy.slots[0] = 4;
        copy.visited[0] = true;

        assertTrue(state.isOpen(1));
        assertEquals(1, state.slots[0]);
        assertFalse(state.visited[0]);
        // The copy's lane 0 is on target 4 and lane 1 is done, so none is open.
        assertEquals(0, copy.countOpen());
    }
}
