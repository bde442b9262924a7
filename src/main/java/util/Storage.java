package util;

import app.search.BitVector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The box layouts the search may use, with ids 0, 1, 2, ... in the order they were added.
 */
public final class Storage
{
	private final int capacity;

	/**
	 * The keys are the stored clones, found through BitVector's equals and hashCode.
	 */
	private final Map<BitVector, Integer> ids = new HashMap<>();

	private final List<BitVector> layouts = new ArrayList<>();

	public Storage(int capacity)
	{
		this.capacity = capacity;
	}

	/**
	 * Returns the id of v, storing a clone when it is new, or -2 when it is new and the storage is
	 * full.
	 */
	public final int add(BitVector v)
	{
		Integer id = ids.get(v);

		if (id != null)
		{
			return id;
		}

		if (layouts.size() >= capacity)
		{
			// Returns -2, distinct from the -1 that index returns for an unknown layout.
			return -2;
		}

		// Stores a clone, since callers keep changing v after adding it, as Solver.run does with
		// moveBit.
		BitVector copy = (BitVector) v.clone();
		ids.put(copy, layouts.size());
		layouts.add(copy);
		return layouts.size() - 1;
	}

	public final int index(BitVector v)
	{
		return ids.getOrDefault(v, -1);
	}

	public final void read(BitVector into, int id)
	{
		byte[] bits = layouts.get(id).bits;
		// Only the stored vector's bytes are copied, so into must be at least that long.
		System.arraycopy(bits, 0, into.bits, 0, bits.length);
	}
}
