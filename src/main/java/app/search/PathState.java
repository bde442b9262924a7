/*
 * Keeps a move sequence as bytes 0 to 3, matching the Grid directions up, down, left and right,
 * along with counters for length, flips, turns, rotations and extra. It is built either empty or
 * from a Record, whose move letters are decoded into bytes. Equality and hashing go by the move
 * string alone, so two states with the same moves and different counters are equal.
 */
package app.search;

import solution.Record;

public final class PathState implements Cloneable
{
	public int flips;

	public int length;

	public int turns;

	public int rotations;

	public int extra;

	private String signature = null; 

	public byte[] moves;

	public PathState()
	{
		this.moves = new byte[0];
	}

	public PathState(Record record)
	{
		this.flips = record.flips;
		this.length = record.length;
		this.turns = record.turns;
		this.rotations = record.rotations;
		this.extra = record.extra;
		this.signature = record.moves.toLowerCase();
		// The moves array has one byte for each character of the record's move text.
		this.moves = new byte[this.signature.length()];

		for (int i = 0; i < this.signature.length(); i++)
		{
			switch (this.signature.charAt(i))
			{
				case 'L':
				case 'l':
					this.moves[i] = 2;
					break;

				case 'R':
				case 'r':
					this.moves[i] = 3;
					break;

				case 'U':
				case 'u':
					this.moves[i] = 0;
					break;

				case 'D':
				case 'd':
					this.moves[i] = 1;
					break;
			} 
		} 
	} 

	public final String toString()
	{
		// Example: length 12, flips 3, turns 4, rotations 0 and extra 1 give 12/3/4/0/1.
		return this.length + "/" + this.flips + "/" + this.turns + "/" + this.rotations + "/" + this.extra;
	} 

	public final String toMoveString()
	{
		StringBuilder ret = new StringBuilder();

		// Only the first length moves are written, and & 3 maps each byte onto one of the four
		// letters.
		for (int i = 0; i < this.length; i++)
		{
			switch (this.moves[i] & 3)
			{
				case 2:
					ret.append("l");
					break;

				case 3:
					ret.append("r");
					break;

				case 0:
					ret.append("u");
					break;

				case 1:
					ret.append("d");
					break;
			} 
		} 

		// hashCode and equals both read the moves through here, so they always agree.
		this.signature = ret.toString();

		return this.signature;
	} 

	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		} 

		if (other == null)
		{
			return false;
		} 

		if (this.getClass() != other.getClass())
		{
			return false;
		} 

		PathState otherState = (PathState) other;

		if (!this.toMoveString().equals(otherState.toMoveString()))
		{
			return false;
		} 

		return true;
	} 

	@Override
	public final int hashCode()
	{
		return this.toMoveString().hashCode();
	} 

	public final PathState copy()
	{
		PathState ret;
		try
		{
			ret = (PathState) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();
		} 

		if (this.moves != null)
		{
			// The array is cloned so a copy can change its moves without touching this state; the
			// signature String is shared.
			ret.moves = this.moves.clone();
		} 

		return ret;
	} 

	@Override
	public final Object clone()
	{
		return this.copy();
	} 
}
