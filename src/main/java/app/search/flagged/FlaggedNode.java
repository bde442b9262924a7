/*
 * Extends SearchNode with a short flag that callers set and read back.
 */
package app.search.flagged;

import app.search.tree.SearchNode;

public interface FlaggedNode extends SearchNode {

    public void setFlag(short flag) ;

    public short getFlag();

}
