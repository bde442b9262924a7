/*
 * Runs one thread of the forward search. It polls encoded entries from forwardQueue, decodes each
 * into a Probe, and walks the player's reachable cells with a Frontier, trying a push at each box
 * it meets. Each push that gives a stored state is encoded with walker.encode and queued, and
 * owner.grow is called when encode returns a negative index. Push-depth records are agreed with
 * the backward workers through bestForward and bestBackward. The saved counts and start that go
 * with a record are kept under context.lock.
 */
package app.search;

import model.Point;
import model.Probe;
import util.Frontier;

final class ForwardWorker implements Runnable
{
	private Solver owner;

	public ForwardWorker(Solver owner, int index)
	{
		this.owner = owner;
	} 

	@Override
	public final void run()
	{
		try
		{
			Probe from = new Probe();
			Frontier frontier = new Frontier(owner.context.frontierSize);
			BitVector state = new BitVector(owner.context.size);
			long index;
			int best;

			while (owner.context.status == Status.RUNNING && (index = owner.forwardQueue.poll()) != -1)
			{
				owner.walker.load(index);
				owner.walker.read(index, from);

				// These are the counts that each push found from this probe will carry; a probe at
				// 4 pushes yields children at 5.
				int moves = from.moves + 1;
				int pushes = from.pushes + 1;
				int s = from.state;

				best = owner.bestForward.get();

				// Same record rule as the backward side: the new pushes plus the backward record
				// must not exceed limit.
				if (pushes > best)
				{
					// This continue drops the probe, so a record past limit is neither claimed nor
					// expanded.
					if (pushes + owner.bestBackward.get() > owner.limit)
					{
						continue;
					} 

					if (owner.bestForward.compareAndSet(best, pushes))
					{
						Probe t = new Probe();

						// Start points are scanned from last to first, and the first one with a
						// forward entry is used.
						for (int i = owner.startPoints.size(); --i != -1;)
						{
							Point start = owner.startPoints.get(i);

							if ((index = owner.walker.lookup(start, Direction.FORWARD)) != Walker.NONE)
							{
								owner.walker.read(index, t);

								// Example: a start at 30 pushes whose forward entry has 12 gives
								// savedPushes 18.
								int savedPushes = start.pushes - t.pushes;
								int savedMoves = start.moves - t.moves;

								synchronized (owner.context.lock)
								{
									if (savedPushes > owner.bestForwardPushes || (savedPushes == owner.bestForwardPushes && savedMoves > owner.bestForwardMoves))
									{
										owner.bestForwardPushes = savedPushes;
										owner.bestForwardMoves = savedMoves;
									} 

									if (owner.bestForwardPushes == savedPushes && owner.bestForwardMoves == savedMoves)
									{
										owner.bestForwardStart = start;
									} 
								} 

								break;
							} 
						} 

						owner.update();
					} 
				} 

				frontier.seed(from.cell, moves);

				owner.context.storage.read(state, s);

				int p;
				int a, b, n;

				while ((p = frontier.next()) != -1)
				{
					for (int i = 0; i < 4; ++i)
					{
						if ((a = owner.context.neighbors[i][p]) == -1)
						{
							continue;
						} 

						// A neighbour whose square holds a box is pushed on to nextSquare[i][b]. That
						// only happens when that cell exists and is clear. Neighbours that are not
						// set just join the frontier.
						if ((b = owner.context.squareOf[a]) != -1 && state.getBit(b))
						{
							if ((n = owner.context.nextSquare[i][b]) == -1 || state.getBit(n))
							{
								continue;
							} 

							// The push is undone at 590, so state equals the probe's state before
							// each neighbour is tested.
							state.moveBit(b, n);

							if ((s = owner.context.storage.index(state)) != -1)
							{
								if ((index = owner.walker.encode(pushes, frontier.moves, s, a, Direction.FORWARD)) != Walker.NONE)
								{
									if (index < 0)
									{
										index = -index;
										owner.grow(Direction.FORWARD, frontier.moves, pushes, s, a, n);
									} 

									owner.forwardQueue.push(index);
								} 
							} 

							state.moveBit(n, b);
						}
						else
						{
							frontier.mark(a);
						} 
					} 
				} 
			} 
		} 
		catch (OutOfMemoryError e)
		{
			owner.context.status = Status.FAILED;
		} 
	} 
}
