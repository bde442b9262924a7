/*
 * Runs one thread of the backward search. It polls encoded entries from the owner's backQueue and
 * decodes each into a Probe. From each probe it makes earlier positions by pulling a box onto the
 * player's square, then walks the player's region with a Frontier to look for further pulls.
 * Results go through walker.encode onto backQueue, and owner.grow is called when encode returns a
 * negative index. Depth records are agreed with the forward workers through bestBackward and
 * bestForward. The loop stops when status leaves RUNNING or poll returns -1, and running out of
 * memory sets status to FAILED.
 */
package app.search;

import model.Point;
import model.Probe;
import util.Frontier;

final class BackwardWorker implements Runnable
{
	private final Frontier frontier;

	private Solver owner;

	public BackwardWorker(Solver owner, int index)
	{
		this.owner = owner;

		// Each worker creates its own Frontier for its walks.
		frontier = new Frontier(this.owner.context.frontierSize);
	} 

	@Override
	public final void run()
	{
		try
		{
			Probe from = new Probe();
			BitVector state = new BitVector(owner.context.size);
			long index;
			int best;
			int n;

			while (owner.context.status == Status.RUNNING && (index = owner.backQueue.poll()) != -1)
			{
				owner.walker.load(index);
				owner.walker.read(index, from);

				// Each expansion is one pull deeper, so the counters are raised before the record
				// check; a probe read with 7 pushes is checked as 8.
				from.pushes++;
				from.moves++;

				best = owner.bestBackward.get();

				// A new depth record is only claimed while it still fits under limit together
				// with the forward record.
				if (from.pushes > best)
				{
					if (from.pushes + owner.bestForward.get() > owner.limit)
					{
						// This continue drops the whole probe, so it is not expanded either.
						continue;
					} 

					// Only the thread whose compareAndSet succeeds reports the record; a thread
					// that loses the race goes straight on to expansion.
					if (owner.bestBackward.compareAndSet(best, from.pushes))
					{
						Probe t = new Probe();

						for (Point s : owner.startPoints)
						{
							if ((index = owner.walker.lookup(s, Direction.BACKWARD)) != Walker.NONE)
							{
								owner.walker.read(index, t);

								// Because of the break below, only the first start point with a
								// backward entry is used. Example: target 40 pushes, start 10 and
								// entry 12 gives savedPushes 18.
								int savedPushes = owner.target.pushes - s.pushes - t.pushes;
								int savedMoves = owner.target.moves - s.moves - t.moves;

								// The pushes and moves pair and the start point change together
								// under the lock. The start is replaced on ties too.
								synchronized (owner.context.lock)
								{
									if (savedPushes > owner.bestBackPushes || (savedPushes == owner.bestBackPushes && savedMoves > owner.bestBackMoves))
									{
										owner.bestBackPushes = savedPushes;
										owner.bestBackMoves = savedMoves;
									} 

									if (owner.bestBackPushes == savedPushes && owner.bestBackMoves == savedMoves)
									{
										owner.bestBackStart = s;
									} 
								} 

								break;
							} 
						} 

						owner.update();
					} 
				} 

				// Every bit move below is undone before the next direction, so state matches the
				// probe's stored state at the top of each pass.
				owner.context.storage.read(state, from.state);

				int p = from.cell;
				int q = owner.context.squareOf[p];
				for (int i = 0; i < 4; ++i)
				{
					int a = 0;
					// A direction needs both the cell the player steps back into and the cell
					// opposite it. Direction i^1 tests the same pair, so when the test fails, i |=
					// 1 skips that direction too.
					if ((a = owner.context.neighbors[i][p]) == -1 || (n = owner.context.neighbors[i ^ 1][p]) == -1)
					{
						i |= 1;
						continue;
					} 

					int b = owner.context.squareOf[a];

					// The player can only step back into a cell that has no box.
					if (b != -1 && state.getBit(b))
					{
						continue;
					} 

					int c = owner.context.squareOf[n];

					if (c == -1 || !state.getBit(c))
					{
						continue;
					} 

					// the opposite direction on this axis is skipped
					i |= 1;

					// Pull: the box on the far square c moves onto the player's square q, and the
					// player moves to a.
					state.moveBit(c, q);

					if ((from.state = owner.context.storage.index(state)) != -1)
					{
						from.cell = a;

						int moves = from.moves;
						int pushes = from.pushes;
						int cell;
						int k;

						frontier.seed(from.cell, moves);

						while ((cell = frontier.next()) != -1)
						{
							boolean pulled = false;
							for (int j = 0; j < 4; ++j)
							{
								if ((a = owner.context.neighbors[j][cell]) != -1)
								{
									if ((b = owner.context.squareOf[a]) != -1 && state.getBit(b))
									{
										continue;
									} 

									frontier.mark(a);

									// After one successful pull from this cell, the remaining
									// neighbours are only marked.
									if (pulled)
									{
										continue;
									} 

									if ((n = owner.context.neighbors[j ^ 1][cell]) == -1)
									{
										continue;
									} 

									if ((n = owner.context.squareOf[n]) == -1 || !state.getBit(n))
									{
										continue;
									} 

									// k is the square under the player, where a second pulled box
									// would land.
									if ((k = owner.context.squareOf[cell]) == -1)
									{
										continue;
									} 

									state.moveBit(n, k);

									if (owner.context.storage.index(state) != -1)
									{
										pulled = true;

										// The entry stored is this cell with from.state, the state
										// after the first pull. The trial pull only decides
										// whether the cell is recorded. A negative index is
										// negated before it is queued and is also passed to
										// owner.grow.
										if ((index = owner.walker.encode(pushes, frontier.moves, from.state, cell, Direction.BACKWARD)) != Walker.NONE)
										{
											if (index < 0)
											{
												index = -index;
												owner.grow(Direction.BACKWARD, frontier.moves, pushes, from.state, cell, k);
											} 

											owner.backQueue.push(index);
										} 
									} 

									state.moveBit(k, n);
								} 
							} 
						} 
					} 

					// Undo the first pull so the next direction starts from the probe's state.
					state.moveBit(q, c);
				} 
			} 
		} 
		catch (OutOfMemoryError e)
		{
			owner.context.status = Status.FAILED;
		} 
	} 
}
