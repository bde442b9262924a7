package app.search;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;
import model.Point;
import solution.Record;
import util.LongQueue;
import util.Segment;
import util.Storage;

/**
 * One run of the optimizer: a forward push search from the start of a known solution and a
 * backward pull search from its end, over the box layouts near the solution's own layouts.
 */
public final class Solver
{
	private static final String USAGE = "usage: java -jar search.jar LEVEL_FILE LIMIT VICINITY...";

	final SearchContext context;

	final Walker walker = new Walker();

	final LongQueue forwardQueue = new LongQueue();

	final LongQueue backQueue = new LongQueue();

	final AtomicInteger bestForward = new AtomicInteger();

	final AtomicInteger bestBackward = new AtomicInteger();

	final int limit;

	final List<Point> startPoints = new ArrayList<>();

	Point target;

	int bestForwardPushes, bestForwardMoves, bestBackPushes, bestBackMoves;

	Point bestForwardStart, bestBackStart;

	private final AtomicInteger forwardPositions = new AtomicInteger();

	private final AtomicInteger backwardPositions = new AtomicInteger();

	private final Grid board;

	private final Grid free;

	private final Collection<Integer> goals;

	private final PathState path;

	private final int[] vicinity;

	Solver(Grid grid, Collection<Integer> goals, PathState path, int limit, int[] vicinity)
	{
		this.board = grid.copy();
		// free has the same cells with its boxes lifted, so its path lengths ignore boxes.
		this.free = grid.copy();
		this.goals = goals;
		this.path = path;
		this.limit = limit;
		this.vicinity = vicinity;

		for (int c = 0; c < free.size; c++)
		{
			free.unmarkBlocked(c);
		}

		// Cells the player cannot reach lie outside the level: they become walls, since neither
		// the path finder nor the context looks past the grid's edges.
		for (int c = 0; c < free.size; c++)
		{
			if (free.pathFinder.pathLength(free.position, c) == -1)
			{
				// Bit 1 is the wall bit, the same one main sets for '#'.
				board.cells[c] |= 1;
			}
		}

		// The storage holds at most 1000000 layouts; after that, add returns -2.
		this.context = new SearchContext(board, new Storage(1000000));
	}

	final void run() throws InterruptedException
	{
		int[] squareOf = context.squareOf;
		Storage storage = context.storage;
		Grid play = board.copy();
		BitVector boxes = new BitVector(context.size);
		BitVector solved = new BitVector(context.size);
		int[] cellOf = new int[context.size];

		for (int c = 0; c < play.size; c++)
		{
			if (squareOf[c] != -1)
			{
				cellOf[squareOf[c]] = c;

				if (play.isBlocked(c))
				{
					boxes.setBit(squareOf[c]);
				}
			}
		}

		for (int goal : goals)
		{
			// A goal the player cannot reach became a wall above, and squareOf gives it -1.
			solved.setBit(squareOf[goal]);
		}

		// The solution points: the start, then one after every push.
		Segment segment = new Segment();
		int pushes = 0;
		int moves = 0;

		startPoints.add(new Point(0, 0, storage.add(boxes), play.position));

		for (byte move : path.moves)
		{
			// Every move counts, even one that hits a wall and leaves the player in place; only a
			// push adds a point. For RurrdLulldRRR this ends at 5 pushes and 13 moves.
			moves++;

			if (play.tryMove(move, segment))
			{
				// This keeps boxes in step with play, so each stored layout is the board after
				// that push.
				boxes.moveBit(squareOf[segment.from], squareOf[segment.to]);
				startPoints.add(new Point(++pushes, moves, storage.add(boxes), play.position));
			}
		}

		// When the solution has no push, this is the start point.
		target = startPoints.get(startPoints.size() - 1);

		// The layouts near each point. Squares are listed nearest first, the square itself
		// first of all.
		int[][] adjacency = new int[context.size][];

		for (int s = 0; s < context.size; s++)
		{
			int[] length = new int[context.size];

			for (int o = 0; o < context.size; o++)
			{
				length[o] = free.pathFinder.pathLength(cellOf[s], cellOf[o]);
			}

			// The square itself comes first, at length 0, and sorted keeps square order among
			// equal lengths. Squares the player cannot reach from s, with boxes lifted, are left
			// out.
			adjacency[s] = IntStream.range(0, context.size).filter(o -> length[o] != -1).boxed()
					.sorted(Comparator.comparingInt(o -> length[o])).mapToInt(Integer::intValue).toArray();
		}

		Listener listener = (state, square) -> state.equals(solved);

		try
		{
			// This thread alone fills the storage, before the workers start.
			for (Point point : startPoints)
			{
				BitVector layout = new BitVector(context.size);
				storage.read(layout, point.state);
				// The catch is outside the loop, so once one search throws, the later points get
				// no nearby layouts.
				new CombinationSearch(vicinity, adjacency, layout, storage, listener).run();
			}
		}
		catch (CancellationException e)
		{
			// The storage is full: the search goes on with what it holds.
		}

		// The two roots.
		Point start = startPoints.get(0);
		// Walker is empty here, so encode returns -1 and then -2, and the queues hold indices 1
		// and 2. Direction is part of the key, so both roots get entries even when state and cell
		// match.
		forwardQueue.push(-walker.encode(0, 0, start.state, start.cell, Direction.FORWARD));
		backQueue.push(-walker.encode(0, 0, target.state, target.cell, Direction.BACKWARD));

		// Both searches, each in its own thread.
		context.status = Status.RUNNING;
		Thread forward = new Thread(new ForwardWorker(this, 0));
		Thread backward = new Thread(new BackwardWorker(this, 0));
		forward.start();
		backward.start();
		// Both threads must end before the result is read.
		forward.join();
		backward.join();

		// A worker may have set another status; only RUNNING becomes FINISHED.
		if (context.status == Status.RUNNING)
		{
			context.status = Status.FINISHED;
		}

		update();
	}

	/**
	 * Counts one position per call for its direction. update prints the totals.
	 */
	final void grow(Direction direction, int moves, int pushes, int state, int cell, int square)
	{
		(direction == Direction.FORWARD ? forwardPositions : backwardPositions).incrementAndGet();
	}

	/**
	 * Prints the depth records, the pushes and moves saved before and after the solution point
	 * each is measured at (as pushes/moves of the solution), and the positions found.
	 */
	final void update()
	{
		synchronized (context.lock)
		{
			System.out.println("depth " + bestForward.get() + " + " + bestBackward.get()
					+ "; start saves " + bestForwardPushes + " pushes " + bestForwardMoves + " moves up to " + at(bestForwardStart)
					+ "; end saves " + bestBackPushes + " pushes " + bestBackMoves + " moves from " + at(bestBackStart)
					+ "; positions " + forwardPositions.get() + " + " + backwardPositions.get());
		}
	}

	private static String at(Point point)
	{
		// Prints "-" until a record sets the point.
		return point == null ? "-" : point.pushes + "/" + point.moves;
	}

	/**
	 * LEVEL_FILE LIMIT VICINITY...: the file holds the level rows and, as its last non-blank line,
	 * the solution in lurdLURD letters.
	 */
	public static void main(String[] args) throws InterruptedException
	{
		List<String> rows;
		int limit;
		int[] vicinity;

		try
		{
			limit = Integer.parseInt(args[1]);
			vicinity = IntStream.range(2, args.length).map(i -> Integer.parseInt(args[i])).toArray();
			rows = new ArrayList<>(Files.readAllLines(Path.of(args[0])));
			// Blank lines are removed everywhere, including between level rows.
			rows.removeIf(String::isBlank);
		}
		catch (ArrayIndexOutOfBoundsException | NumberFormatException | IOException e)
		{
			System.err.println(USAGE);
			return;
		}

		// At least one level row is needed, plus the solution line.
		if (vicinity.length == 0 || rows.size() < 2)
		{
			System.err.println(USAGE);
			return;
		}

		String moves = rows.remove(rows.size() - 1).trim();
		// Cells past the end of a short row get none of the marks below. They become walls in the
		// constructor if the player cannot reach them.
		int width = rows.stream().mapToInt(String::length).max().getAsInt();
		// The third argument is the player cell. It stays 0 when no '@' or '+' is found.
		Grid grid = new Grid(width, rows.size(), 0);
		List<Integer> goals = new ArrayList<>();

		for (int y = 0; y < rows.size(); y++)
		{
			for (int x = 0; x < rows.get(y).length(); x++)
			{
				int c = y * width + x;
				char ch = rows.get(y).charAt(x);

				if (ch == '#')
				{
					grid.cells[c] |= 1;
				}

				// '*' is a box on a goal and '+' is the player on a goal, so each sets two marks.
				if (ch == '$' || ch == '*')
				{
					grid.markBlocked(c);
				}

				if (ch == '@' || ch == '+')
				{
					grid.position = c;
				}

				if (ch == '.' || ch == '+' || ch == '*')
				{
					goals.add(c);
				}
			}
		}

		new Solver(grid, goals, new PathState(new Record(moves)), limit, vicinity).run();
	}
}
