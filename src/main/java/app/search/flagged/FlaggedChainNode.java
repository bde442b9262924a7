/*
 * A ChainedNode that also carries a short flag. The flag is 0 until setFlag is called, and unlike
 * the other flagged nodes the field is public.
 */
package app.search.flagged;

import app.search.state.Problem;
import app.search.tree.ChainedNode;
import app.search.tree.SearchNode;

public final class FlaggedChainNode extends ChainedNode implements FlaggedNode {
	
	public short flag = 0;
	
	public FlaggedChainNode(Problem problem, final int lane, final int slot, SearchNode parent) {
		super(problem, lane, slot, parent);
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
