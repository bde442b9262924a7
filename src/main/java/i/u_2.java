/*
 * Handles drag and drop within h_2's list. createTransferable records each entry of owner.f into
 * owner.b and then wraps the selected values. importData moves the dropped items to the drop
 * position and hands each one to the animator thread with a highlight count. exportDone clears the
 * selection and calls owner.b() before removing the entries that createTransferable recorded.
 */
package i;

import java.awt.datatransfer.Transferable;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

public final class u_2 extends TransferHandler {
	protected u_2(h_2 h_) {
		this.owner = h_;
	}

	public final boolean importData(TransferHandler.TransferSupport support) {
		if (!support.isDrop()) {
			return false;
		} else {
			int dropIndex = ((JList.DropLocation) support.getDropLocation()).getIndex();
			DefaultListModel model = (DefaultListModel) ((JList) support.getComponent()).getModel();
			Object[] items = null;

			w_2 transfer;
			try {
				// If the data cannot be read, the error is logged and the drop is rejected without
				// changing the model.
				transfer = (w_2) support.getTransferable().getTransferData(h_2.l);
				items = transfer.items;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			// Move each dropped item to the drop position and start its highlight.
			int i = items.length;
			// Items go last to first, each at the same index, so they keep their dragged order.
			while (--i != -1) {
				Object item = items[i];
				int oldIndex;
				// For example, an item at row 1 dropped at row 4 is removed first, which shifts
				// the later rows up. dropIndex then becomes 3, so the item lands just before the
				// row that was at 4.
				if ((oldIndex = model.indexOf(item)) < dropIndex) {
					model.remove(oldIndex);
					--dropIndex;
				} else {
					model.remove(oldIndex);
				}
				model.add(dropIndex, item);

				s_2 animator = this.owner.j;
				// The count of 10 is put and notify is called under the animator's monitor, which
				// wakes it if it waits on an empty table. Each entry then stays highlighted for
				// ten countdown passes.
				synchronized (animator) {
					a_2 entry = (a_2) item;
					animator.counts.put(entry, 10);
					animator.notify();
				}
			}

			return true;
		}
	}

	protected final void exportDone(JComponent jcomponent, Transferable transferable, int i) {
		super.exportDone(jcomponent, transferable, i);
		this.owner.clearSelection();
		this.owner.b();
		Iterator iterator = this.owner.f.iterator();

		while (iterator.hasNext()) {
			a_2 entry = (a_2) iterator.next();
			// Undoes the additions made in createTransferable, using the same owner.a key for each
			// entry.
			this.owner.b.remove(this.owner.a(entry));
		}

	}

	public final boolean canImport(TransferHandler.TransferSupport transferSupport) {
		return transferSupport.isDrop() && transferSupport.isDataFlavorSupported(h_2.l);
	}

	public final int getSourceActions(JComponent jcomponent) {
		// Drags move items and never copy them.
		return MOVE;
	}

	protected final Transferable createTransferable(JComponent jcomponent) {
		Iterator iterator = this.owner.f.iterator();

		while (iterator.hasNext()) {
			a_2 entry = (a_2) iterator.next();
			this.owner.b.add(this.owner.a(entry), entry);
		}

		JList list = (JList) jcomponent;
		return new w_2(list.getSelectedValues());
	}

	private h_2 owner;
}
