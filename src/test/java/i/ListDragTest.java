/*
 * Drives real mouse drags with java.awt.Robot against a list shown in a JFrame and checks the row
 * order that results. Each test opens the window, drags, releases and then reads the list's state.
 * Every read of the list goes through onEdt, and close disposes the frame after each test.
 */
package i;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Real drags with the mouse, in a window; needs a display (xvfb-run).
 */
class ListDragTest {
	private final a_2[] rows = { new a_2("A"), new a_2("B"), new a_2("C"), new a_2("D"), new a_2("E") };
	private JFrame frame;
	private h_2 list;

	/**
	 * Runs call on the Swing event thread, blocks until it finishes and returns its result; a
	 * checked exception from call is rethrown there wrapped in IllegalStateException.
	 */
	private <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}

	private Robot open() throws Exception {
		onEdt(() -> {
			list = new h_2(rows);
			frame = new JFrame("rows");
			frame.add(list);
			frame.setSize(200, 300);
			frame.setVisible(true);
			return null;
		});
		Robot robot = new Robot();
		robot.setAutoDelay(15);
		// Waiting for idle and then sleeping lets the frame show and lay out before any screen
		// coordinates are read.
		robot.waitForIdle();
		Thread.sleep(300);
		return robot;
	}

	// A point on the list's screen area, x pixels from its left and y from its top.
	private Point at(int x, int y) throws Exception {
		Point origin = onEdt(() -> list.getLocationOnScreen());
		return new Point(origin.x + x, origin.y + y);
	}

	private Point onRow(int index) throws Exception {
		Rectangle cell = onEdt(() -> list.getCellBounds(index, index));
		// The point sits 20 pixels in from the list's left edge, at the vertical middle of the
		// cell.
		return at(20, cell.y + cell.height / 2);
	}

	// Presses on from, then moves in small steps to to; the caller releases.
	private void drag(Robot robot, Point from, Point to) {
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int step = 1; step <= 20; ++step) {
			// Integer interpolation: with from.y 10 and to.y 90, step 5 gives 10 + 80*5/20 = 30,
			// and step 20 lands exactly on to.
			robot.mouseMove(from.x + (to.x - from.x) * step / 20, from.y + (to.y - from.y) * step / 20);
		}
	}

	private String model() throws Exception {
		return onEdt(() -> Arrays.toString(list.b.toArray()));
	}

	@AfterEach
	void close() throws Exception {
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	@Test
	void dropMovesTheRowAndHighlightsIt() throws Exception {
		Robot robot = open();
		Rectangle last = onEdt(() -> list.getCellBounds(4, 4));

		// The drop lands two pixels below the top of the cell at index 4, so A ends up between D
		// and E, as asserted.
		drag(robot, onRow(0), at(20, last.y + 2));
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();

		assertEquals("[B, C, D, A, E]", model());
		assertTrue(onEdt(() -> list.j.counts.containsKey(rows[0])));
	}

	@Test
	void rowsKeptOutOfTheModelComeBackForTheDragOnly() throws Exception {
		Robot robot = open();
		onEdt(() -> {
			list.b.removeElement(rows[2]);
			list.f.add(rows[2]);
			return null;
		});

		drag(robot, onRow(0), at(20, 250));
		Thread.sleep(300);
		// While the button is still held, the model shows all five rows in their first order, C
		// included.
		assertEquals("[A, B, C, D, E]", model());

		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// After release, C is absent again and A sits at the end.
		assertEquals("[B, D, E, A]", model());
	}
}
