/*
 * A RootNode with a private short flag that starts at 0; setFlag stores it and getFlag returns it
 * unchanged.
 */
package app.search.flagged;

import app.search.state.Problem;
import app.search.tree.RootNode;

public final class FlaggedRootNode extends RootNode implements FlaggedNode {
	
	private short flag = 0;
	
	public FlaggedRootNode(Problem problem) {
		super(problem);
	}

	@Override
	public final void setFlag(short flag) {
		this.flag = flag;
	}

	@Override
	public final short getFlag() {
		return flag;
	}
	
}
