/*
 * Joins ScoredNode and FlaggedNode, so one type exposes both a weight and a flag.
 */
package app.search.flagged;

import app.search.tree.ScoredNode;

public interface FlaggedScoredNode extends ScoredNode , FlaggedNode {

	@Override
	public void setFlag( short flag );

	@Override
	public short  getFlag( );

}
