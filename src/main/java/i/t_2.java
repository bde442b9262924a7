/*
 * Repaints the animator's owner on the event thread after each countdown pass.
 */
package i;

final class t_2 implements Runnable {
	private s_2 thread;

	t_2(s_2 s_) {
		this.thread = s_;
	}

	public final void run() {
		this.thread.owner.repaint();
	}
}
