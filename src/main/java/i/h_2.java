package i;

import java.awt.Color;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JList;

/**
 * A list whose rows are reordered by drag and drop; moved rows are drawn highlighted for a while.
 */
public class h_2 extends JList {
	public h_2(a_2... rows) {
		// j must exist before the renderer below reads j.counts.
		this.j = new s_2(this);
		for (a_2 row : rows) {
			this.b.addElement(row);
		}
		this.setModel(this.b);
		this.setDragEnabled(true);
		// Drops land between rows, not on them.
		this.setDropMode(DropMode.INSERT);
		this.setTransferHandler(new u_2(this));
		this.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
				super.getListCellRendererComponent(list, value, index, selected, focus);
				if (h_2.this.j.counts.containsKey(value)) {
					// This is set after the super call, so it replaces the selection colour on
					// rows that j.counts holds.
					this.setBackground(HIGHLIGHT);
				}
				return this;
			}
		});
		// The first saved order is the rows as given.
		this.b();
		this.j.setDaemon(true);
		this.j.start();
	}

	// Saves the order of all rows, those of f included while they are in the model.
	final void b() {
		this.order = Collections.list(this.b.elements());
	}

	// The number of rows before row in the saved order that are in the model now: the index at
	// which row goes back into the model.
	final int a(a_2 row) {
		// Rows are compared by identity. Example: with saved order A, B, C, D and B out of the
		// model, D goes back at 2. A row missing from the saved order gets the count of all saved
		// rows still in the model.
		int index = 0;
		for (Object other : this.order) {
			if (other == row) {
				break;
			}
			if (this.b.contains(other)) {
				++index;
			}
		}
		return index;
	}

	private static final Color HIGHLIGHT = new Color(255, 230, 140);
	static DataFlavor l = new DataFlavor(w_2.class, "rows");
	static DataFlavor[] m = { l };
	final DefaultListModel b = new DefaultListModel();
	final List<a_2> f = new ArrayList<>();
	final s_2 j;
	private List order;
}
