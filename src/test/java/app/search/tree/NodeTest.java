/*
 * Tests the tree node types against Problems with step deltas +1, -1, +2, +1, -2 and target 10.
 * Each node takes its lane values from problem.state when it is built. getValues returns the lanes
 * and then one further value. Equality and hashing ignore lane order and path but count lanes that
 * read zero. Weighted nodes take goalKey as their key and keep a weight cut to a short. Skipped or
 * masked lanes read back as 0.
 */
package app.search.tree;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import app.search.Direction;
import app.search.state.Problem;
import org.junit.jupiter.api.Test;

class NodeTest {
    /** Three lanes, steps +1, -1, +2, +1, -2, and slot 10 as the only target. */
    private static Problem problem(int... slots) {
        return new Problem(slots, new int[] { 1, -1, 2, 1, -2 }, 64, 10);
    }

    @Test
    void chainSumsItsStepsAndHashesLikeARootOfTheSameState() {
        Problem problem = problem(5, 7, 9);
        RootNode root = new RootNode(problem);

        // The caller sets the state to each node's own values before it makes the node.
        problem.state.setSlots(new int[] { 6, 7, 9 });
        ChainedNode first = new ChainedNode(problem, 0, 0, root);
        // Index 511 makes the node named pass; second still reports depth 2 though three chained
        // nodes lead to it.
        ChainedNode pass = new ChainedNode(problem, 511, 0, first);
        problem.state.setSlots(new int[] { 6, 7, 10 });
        // Step 3 has delta +1, taking lane 2 from 9 to 10.
        ChainedNode second = new ChainedNode(problem, 2, 3, pass);
        second.setDirection(Direction.BACKWARD_GOAL_ROOM);

        assertArrayEquals(new int[] { 6, 7, 10, 2 }, second.getValues());
        assertEquals(2, second.getDepth());
        assertEquals(Direction.BACKWARD_GOAL_ROOM, second.getDirection());
        assertEquals(2, second.getIndex());
        assertEquals(3, second.getSlot());

        RootNode same = new RootNode(problem);
        // Direction is not part of equality: second is BACKWARD_GOAL_ROOM while same is BACKWARD.
        assertEquals(same, second);
        assertEquals(same.hashCode(), second.hashCode());
        assertEquals(Direction.BACKWARD, same.getDirection());
        same.setDirection(Direction.FORWARD);
        assertEquals(Direction.FORWARD, same.getDirection());

        // Step 4 fills the top bit of the packed short.
        problem.state.setSlots(new int[] { 6, 5, 10 });
        // Step 4 has delta -2, taking lane 1 from 7 to 5.
        assertArrayEquals(new int[] { 6, 5, 10, 2 }, new ChainedNode(problem, 1, 4, second).getValues());
    }

    @Test
    void equalsIgnoresLaneOrderButCountsZeroLanes() {
        RootNode root = new RootNode(problem(6, 7, 10));
        RootNode shuffled = new RootNode(problem(10, 6, 7));
        // The same three lane values in another order compare and hash equal.
        assertEquals(root, shuffled);
        assertEquals(root.hashCode(), shuffled.hashCode());

        // Weighted roots take goalKey as their key, so only the zero lanes differ here.
        Problem one = problem(3, 7, 7);
        one.goalKey = 1;
        one.state.markDone(0);
        Problem two = problem(3, 3, 7);
        two.goalKey = 1;
        two.state.markDone(0);
        two.state.markDone(1);
        WeightedRootNode oneZero = new WeightedRootNode(one);
        WeightedRootNode twoZeros = new WeightedRootNode(two);
        assertEquals(1, twoZeros.getKey());
        // With equal keys, one done lane against two still makes the nodes differ.
        assertNotEquals(oneZero, twoZeros);
    }

    @Test
    void resetValueHashesLikeARootWithThatLaneDone() {
        Problem done = problem(10, 7);
        done.state.markDone(0);
        RootNode expected = new RootNode(done);
        RootNode reset = new RootNode(problem(10, 7));
        // resetValue(0) is expected to match a root built with lane 0 already done.
        reset.resetValue(0);

        assertEquals(expected, reset);
        assertEquals(expected.hashCode(), reset.hashCode());
    }

    @Test
    void skippedAndMaskedLanesReadBackAsZero() {
        Problem problem = problem(5, 7, 9);
        RootNode root = new RootNode(problem);
        problem.state.setSlots(new int[] { 6, 7, 9 });
        MarkedChainNode first = new MarkedChainNode(problem, 0, 0, root);
        problem.state.setSlots(new int[] { 6, 6, 9 });
        MarkedChainNode second = new MarkedChainNode(problem, 1, 1, first);
        // Once skipped, lane 1 reads 0 in getValues while getAllValues keeps its 6.
        second.markSkipped();

        assertArrayEquals(new int[] { 6, 0, 9, 3 }, second.getValues());
        assertArrayEquals(new int[] { 6, 6, 9, 3 }, second.getAllValues());

        problem.state.setSlots(new int[] { 6, 6, 11 });
        problem.state.markDone(0);
        // The test expects lane 0, done in the state, to read 0, and lane 1 to read 7 as in root
        // rather than the state's 6.
        MaskedNode masked = new MaskedNode(problem, 2, 2, root, 0);
        assertArrayEquals(new int[] { 0, 7, 11, 2 }, masked.getValues());
    }

    @Test
    void scoredNodesCarryGoalKeyAndAShortWeight() {
        Problem problem = problem(5, 7, 9);
        problem.goalKey = 4;
        WeightedRootNode root = new WeightedRootNode(problem);
        root.setWeight(70000);
        problem.state.setSlots(new int[] { 6, 7, 9 });
        ScoredChainNode child = new ScoredChainNode(problem, 0, 0, root);
        child.setWeight(-3);

        assertEquals(4, root.getKey());
        // 70000 is past the short range, so it wraps to 70000 - 65536 = 4464.
        assertEquals((short) 70000, root.getWeight());
        assertArrayEquals(new int[] { 6, 7, 9, 4 }, child.getValues());
        assertEquals(-3, child.getWeight());
        // The child's weight -3 differs from a fresh root's, yet the hashes match, so weight stays
        // out of the hash.
        assertEquals(new WeightedRootNode(problem).hashCode(), child.hashCode());
    }
}
