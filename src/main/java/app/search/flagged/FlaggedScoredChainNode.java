/*
 * A ScoredChainNode that also holds a private short flag starting at 0. One node therefore carries
 * both the weight from ScoredChainNode and the flag that FlaggedScoredNode callers expect.
 */
package app.search.flagged;

import app.search.state.Problem;
import app.search.tree.ScoredChainNode;
import app.search.tree.SearchNode;

public final class FlaggedScoredChainNode extends ScoredChainNode implements FlaggedScoredNode {

	private short flag = 0;

	public FlaggedScoredChainNode(Problem problem, final int lane, final int slot, SearchNode parent) {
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
