/*
 * A WeightedRootNode plus a private short flag starting at 0, giving a root that satisfies
 * FlaggedScoredNode with both a weight and a flag.
 */
package app.search.flagged;

import app.search.state.Problem;
import app.search.tree.WeightedRootNode;

public final class FlaggedWeightedRootNode extends WeightedRootNode implements FlaggedScoredNode {
	
	private short flag = 0;
	
	public FlaggedWeightedRootNode(Problem problem) {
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
