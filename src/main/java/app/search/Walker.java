package app.search;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import model.Point;
import model.Probe;

/**
 * The positions both searches reached, keyed by direction, layout id and player cell. Indices start
 * at 1 and are shared by both directions.
 */
final class Walker
{
	/** What lookup and encode return for no entry. */
	static final long NONE = Integer.MIN_VALUE;

	private final Map<Long, Integer> indices = new HashMap<>();

	private final BitSet loaded = new BitSet();

	/** pushes, moves, layout id and player cell of each index. */
	private int[] entries = new int[256];

	private int count = 0;

	private static long key(int state, int cell, Direction direction)
	{
		// state and cell must not be negative, since a negative int sign-extends over the fields
		// above it. Example: state 3, cell 5, FORWARD gives 3 * 2^34 + 20.
		return ((long) state << 34) | ((long) cell << 2) | direction.ordinal();
	}

	/**
	 * Returns -index for a new position, +index when a loaded one is reached with fewer pushes (or
	 * as many pushes and fewer moves), and NONE otherwise.
	 */
	synchronized long encode(int pushes, int moves, int state, int cell, Direction direction)
	{
		long key = key(state, cell, direction);
		Integer known = indices.get(key);

		if (known == null)
		{
			// count is raised first, so index 0 and ints 0-3 stay unused. With 256 ints, indices
			// up to 63 fit; index 64 doubles the array to 512.
			if (4 * ++count + 4 > entries.length)
			{
				entries = Arrays.copyOf(entries, entries.length * 2);
			}

			indices.put(key, count);
			entries[4 * count] = pushes;
			entries[4 * count + 1] = moves;
			entries[4 * count + 2] = state;
			entries[4 * count + 3] = cell;
			// count never passes Integer.MAX_VALUE, so -count can never equal NONE.
			return -count;
		}

		int i = 4 * known;

		// An entry not yet loaded takes the better counts here and NONE is returned; a later read
		// returns the new counts.
		if (pushes < entries[i] || (pushes == entries[i] && moves < entries[i + 1]))
		{
			entries[i] = pushes;
			entries[i + 1] = moves;

			// A loaded entry was expanded with the old counts, so it has to be queued again.
			if (loaded.get(known))
			{
				loaded.clear(known);
				return known;
			}
		}

		return NONE;
	}

	synchronized void load(long index)
	{
		// Every index fits an int, since count is one.
		loaded.set((int) index);
	}

	synchronized void read(long index, Probe p)
	{
		int i = 4 * (int) index;
		p.pushes = entries[i];
		p.moves = entries[i + 1];
		p.state = entries[i + 2];
		p.cell = entries[i + 3];
	}

	synchronized long lookup(Point p, Direction direction)
	{
		Integer known = indices.get(key(p.state, p.cell, direction));

		return known == null ? NONE : known;
	}
}
