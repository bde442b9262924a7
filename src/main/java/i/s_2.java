package i;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

final class s_2 extends Thread {
	public s_2(h_2 h_) {
		this.counts = new Hashtable<>();
		this.owner = h_;
	}

	// Counts down the remaining frames of each highlighted entry and repaints the list.
	public final void run() {
		while (true) {
			try {
				// Sleeps on its own monitor while no entry is counting; callers must notify after
				// adding an entry. Each pass takes one frame off every entry, drops it at zero,
				// repaints, then waits 90 ms.
				while (true) {
					synchronized (this) {
						if (this.counts.size() == 0) {
							this.wait();
						}
					}

					Enumeration<a_2> enumeration = this.counts.keys();
					a_2 entry = null;
					Integer remaining = null;

					while (enumeration.hasMoreElements()) {
						entry = enumeration.nextElement();
						// u_2 puts a fresh count under this same monitor.
						synchronized (this) {
							remaining = this.counts.get(entry);
							this.counts.put(entry, remaining = remaining - 1);
							if (remaining == 0) {
								this.counts.remove(entry);
							}
						}
					}

					// Blocks until the repaint has run on the Swing event thread, so frames never
					// queue up.
					SwingUtilities.invokeAndWait(new t_2(this));
					Thread.sleep(90L);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	Hashtable<a_2, Integer> counts;
	final h_2 owner;
}
