/*
 * A Transferable that carries an array of dragged list values. For flavor h_2.l it returns itself
 * as the data, and for any other flavor it returns null.
 */
package i;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class w_2 implements Transferable {
	protected w_2(Object[] objectArray) {
		this.items = objectArray;
	}

	public Object getTransferData(DataFlavor dataflavor) {
		return dataflavor.equals(h_2.l) ? this : null;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return h_2.m;
	}

	public boolean isDataFlavorSupported(DataFlavor dataflavor) {
		return true;
	}

	Object[] items;
}
