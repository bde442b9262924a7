package i;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Opens a frame with a list of a few rows to reorder by dragging.
 */
public final class Example {
	public static void main(String[] args) {
		// The Swing components are made and shown on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Rows");
			frame.add(new JScrollPane(new h_2(new a_2("Alpha"), new a_2("Bravo"), new a_2("Charlie"), new a_2("Delta"), new a_2("Echo"))));
			// Closing the frame ends the whole program.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(240, 200);
			frame.setVisible(true);
		});
	}
}
