package solution;

/**
 * A stored solution. Only moves and length are set here; the other counters stay 0.
 */
public final class Record
{
	public String moves;

	public int length;

	public int flips;

	public int turns;

	public int rotations;

	public int extra;

	public Record(String moves)
	{
		this.moves = moves;
		// A caller may lower length to use only a prefix of moves.
		this.length = moves.length();
	}
}
