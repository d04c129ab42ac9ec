/*
 * Runs the command line end to end and loads mazes directly. run points System.out and System.err
 * at one buffer while MazeRunner.main runs, and path turns the printed route into {x, y} pairs.
 * Each test then checks those pairs against a Maze loaded from the same file. Mazes come from the
 * sample file or from short texts written into a temporary directory for each test.
 */
package proj3;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MazeRunnerTest {
	static final String SAMPLE = "mazes/sample.txt";

	@TempDir
	Path dir;

	/**
	 * Runs the command line; returns what it printed, standard error included.
	 */
	static String[] run(String... args) {
		// Both streams are restored in the finally block even when main throws, so later output
		// doesn't go into this buffer.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(buf, true);
		System.setOut(p);
		System.setErr(p);
		try {
			MazeRunner.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Splitting on \R accepts any line break. The printed lines therefore index the same on
		// every platform: 0 the input name, 1 the algorithm, 2 the route, 3 its room count, 4 a
		// positive number.
		return buf.toString().split("\\R");
	}

	/**
	 * The printed path as {x, y} pairs; checks that the printed length matches it.
	 */
	static List<int[]> path(String[] printed) {
		List<int[]> rooms = new ArrayList<int[]>();
		// Each "(x,y)" on the route line becomes one pair, whatever separates them; "(0,0) (1,0)"
		// yields {0,0} and {1,0}.
		Matcher m = Pattern.compile("\\((\\d+),(\\d+)\\)").matcher(printed[2]);
		while (m.find())
			rooms.add(new int[] { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) });
		assertEquals(rooms.size(), Integer.parseInt(printed[3]));
		assertTrue(Integer.parseInt(printed[4]) > 0);
		return rooms;
	}

	Path file(String name, String text) throws Exception {
		return Files.writeString(dir.resolve(name), text);
	}

	@Test
	void solvesAMazeFileWithEveryAlgorithm() {
		String[][] algs = { { "dfs", "Depth First Search" }, { "bfs", "Breadth First Search" },
				{ "best", "Best First Search" }, { "astar", "A* Search" },
				{ "sdfs", "Depth First Search (Step by Step)" }, { "sbfs", "Breadth First Search (Step by Step)" },
				{ "sbest", "Best First Search (Step by Step)" }, { "sastar", "A* Search (Step by Step)" } };
		int[] lengths = new int[algs.length];
		for (int a = 0; a < algs.length; a++) {
			String[] out = run(algs[a][0], "-input", SAMPLE);
			assertEquals(SAMPLE, out[0]);
			assertEquals(algs[a][1], out[1]);
			Maze maze = new Maze(SAMPLE);
			List<int[]> rooms = path(out);
			RoomNode prev = null;
			for (int[] r : rooms) {
				// Rooms are indexed [x][y]. The first room must be the start, each later one must
				// be adjacent to the one before, and the last must be the end.
				RoomNode n = maze.getRooms()[r[0]][r[1]];
				assertTrue(prev == null ? n == maze.getStart() : prev.isAdjacentTo(n), algs[a][0] + ": " + out[2]);
				prev = n;
			}
			assertSame(maze.getEnd(), prev);
			lengths[a] = rooms.size();
		}
		// The sample has a cycle: depth first goes the long way round, A* and breadth first don't.
		assertTrue(lengths[0] > lengths[1]);
		// Indices 1, 3, 5 and 7 are breadth first, A* and their step forms, so all four must give
		// the same length.
		assertEquals(lengths[1], lengths[3]);
		assertEquals(lengths[1], lengths[5]);
		assertEquals(lengths[1], lengths[7]);
	}

	@Test
	void solvesARandomMazeFromTopLeftToBottomRight() {
		List<int[]> rooms = path(run("sbest", "-w7", "-h4", "-c3"));
		assertArrayEquals(new int[] { 0, 0 }, rooms.get(0));
		// (6,3) is one less than the width 7 and height 4, so the route runs from the top left
		// corner to the bottom right.
		assertArrayEquals(new int[] { 6, 3 }, rooms.get(rooms.size() - 1));
		for (int i = 1; i < rooms.size(); i++)
			assertEquals(1, Math.abs(rooms.get(i)[0] - rooms.get(i - 1)[0]) + Math.abs(rooms.get(i)[1] - rooms.get(i - 1)[1]));
	}

	@Test
	void writesThePictureOfTheSolvedMaze() throws Exception {
		Path pic = dir.resolve("pic.txt");
		run("bfs", "-input", SAMPLE, "-final", pic.toString());
		assertEquals(String.join("\n",
				"+-+-+-+-+-+",
				"|* # # # #|",
				"+ +-+-+-+ +",
				"|. .|# # #|",
				"+-+ + +-+ +",
				"|. .|# ?|#|",
				"+ +-+-+ + +",
				"|. . . X|#|",
				"+-+-+-+-+-+", ""), Files.readString(pic).replace(System.lineSeparator(), "\n"));

		// A file inside a directory that doesn't exist can't be created. The run still returns and
		// prints this line instead of throwing.
		String bad = dir.resolve("no/such/pic.txt").toString();
		assertTrue(List.of(run("bfs", "-input", SAMPLE, "-final", bad)).contains("Couldn't create output file: " + bad));
	}

	@Test
	void printsTheUsageForNoOrAnUnknownAlgorithm() {
		assertTrue(run()[1].startsWith("Usage:"));
		assertTrue(run("dijkstra", "-input", SAMPLE)[1].startsWith("Usage:"));
	}

	@Test
	void refusesBadMazeFiles() throws Exception {
		String[] bad = {
				"2 1\n+-+-+\n|* *|\n+-+-+\n",		// a second start
				"2 1\n+-+-+\n|X X|\n+-+-+\n",		// a second end
				"2 1\n+-+-+\n|  X|\n+-+-+\n",		// no start
				"2 1\n+-+-+\n|*  |\n+-+-+\n",		// no end
				"2 1\n+-+-+\n|*|X|\n+-+-+\n" };	// an end the start can't reach
		for (String text : bad) {
			// Each case overwrites the same bad.txt, and the text doubles as the failure message.
			String f = file("bad.txt", text).toString();
			assertThrows(Maze.BadMazeException.class, () -> new Maze(f), text);
		}
		String missing = dir.resolve("missing.txt").toString();
		assertTrue(assertThrows(RuntimeException.class, () -> new Maze(missing)).getMessage().contains(missing));
	}

	@Test
	void dropsRoomsTheStartCannotReach() throws Exception {
		// Room (2,0) has walls on every side, so it is stored as null, and the printout draws
		// blanks in place of its room and its top and right walls.
		Maze maze = new Maze(file("island.txt", "3 2\n+-+-+-+\n|*  | |\n+-+ +-+\n|  X  |\n+-+-+-+\n").toString());
		assertNull(maze.getRooms()[2][0]);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		maze.printMaze(new PrintStream(out, true));
		assertEquals(String.join("\n", "+-+-+ ", "|*  |  ", "+-+ +-+", "|  X  |", "+-+-+-+", ""),
				out.toString().replace(System.lineSeparator(), "\n"));
	}
}
