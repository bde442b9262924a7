/*
 * Runs Solver.main end to end on a small level file and on bad arguments, capturing System.out or
 * System.err to check what it prints.
 */
package app.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolverTest
{
	@TempDir
	Path dir;

	private static String capture(boolean err, Consumer<PrintStream> body) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream saved = err ? System.err : System.out;
		PrintStream stream = new PrintStream(bytes, true);

		// The stream is swapped for the whole process and restored in finally, so a failing body
		// cannot leave later tests writing into the buffer.
		if (err) System.setErr(stream); else System.setOut(stream);

		try
		{
			body.accept(stream);
		}
		finally
		{
			if (err) System.setErr(saved); else System.setOut(saved);
		}

		return bytes.toString();
	}

	private static void main(String... args)
	{
		try
		{
			Solver.main(args);
		}
		catch (InterruptedException e)
		{
			// Wrapping the checked exception lets main run inside a Consumer.
			throw new IllegalStateException(e);
		}
	}

	@Test
	void savesThePushesAndMovesOfABoxPushedAwayAndBack() throws Exception
	{
		// R pushes the box away, urrd walks round it, L pushes it back, ulld walks back: 2 pushes
		// and 10 moves wasted before RRR.
		Path level = Files.writeString(dir.resolve("level.txt"),
				"#######\n#     #\n#@$  .#\n#     #\n#######\n\nRurrdLulldRRR\n");

		// Limit 20 and one vicinity value 4; run calls update last, so the final line is its
		// summary.
		String[] lines = capture(false, out -> main(level.toString(), "20", "4")).split("\n");

		// The solution makes 5 pushes in 13 moves, so 5/13 is its end point.
		assertEquals("depth 5 + 4; start saves 2 pushes 10 moves up to 5/13; end saves 2 pushes 10 moves from 1/1; positions 16 + 4",
				lines[lines.length - 1]);
	}

	@Test
	void wrongArgumentsPrintTheUsage() throws Exception
	{
		// No arguments fail on args[1] with an index exception.
		assertTrue(capture(true, err -> main()).startsWith("usage:"));
		// The limit parses here, but reading the missing file throws an IOException; next, "five"
		// fails as a number.
		assertTrue(capture(true, err -> main(dir.resolve("missing.txt").toString(), "5", "2")).startsWith("usage:"));
		assertTrue(capture(true, err -> main("level.txt", "five", "2")).startsWith("usage:"));
	}
}
