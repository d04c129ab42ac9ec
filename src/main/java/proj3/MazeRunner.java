/*
 * Runs one maze search from the command line. The first argument picks the search class, and the
 * remaining arguments set the options. The maze is loaded from a file, or generated randomly when
 * no file is given. The search runs from the maze's start room to its end room. The results go to
 * standard output, and the program can optionally write the finished maze to a file and open a
 * window on the maze and search.
 */
package proj3;

import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.List;

import javax.swing.UIManager;

import proj3.extras.StepAStarSearch;
import proj3.extras.StepBestFirstSearch;
import proj3.extras.StepBreadthFirstSearch;
import proj3.extras.StepDepthFirstSearch;
import proj3.mazegen.RandomMaze;

import view.MazeRunnerWindow;

public class MazeRunner {
	
	static final String ALG_DEPTH_FIRST = 		"dfs";
	static final String ALG_BREADTH_FIRST = 	"bfs";
	static final String ALG_BEST_FIRST = 		"best";
	static final String ALG_A_STAR = 			"astar";
	
	static final String ALG_STEP_DEPTH_FIRST = 		"sdfs";
	static final String ALG_STEP_BREADTH_FIRST = 	"sbfs";
	static final String ALG_STEP_BEST_FIRST = 		"sbest";
	static final String ALG_STEP_A_STAR = 			"sastar";
	
	static final String ARG_VISUAL = "-vis";
	static final String ARG_INPUT = "-input";
	static final String ARG_OUTPUT = "-final";
	static final String ARG_WIDTH = "-w";
	static final String ARG_HEIGHT = "-h";
	static final String ARG_CYCLES = "-c";
	
	public static void main(String [] args) {
		// With no arguments the program prints usage and exits before any Swing setup happens.
		if (args.length < 1) {
			System.err.println("Command line arguments not recognized.");
			printUsage();
			return;
		}
		
		// If the system look and feel cannot be set, the error is ignored and Swing keeps its
		// default.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {}
		
		System.setProperty("swing.aatext", "true");	//anti-aliasing
		
		GraphSearch gs = null;
		String file_in = null;
		String file_out = null;
		boolean visual = false;
		// These defaults of 15 apply only to a generated maze; they are unused when -input is
		// given.
		int width = 15;
		int height = 15;
		int cycles = 15;
		
		// Matching is exact and case-sensitive, so "DFS" falls through to the usage branch.
		String alg = args[0];
		
		if (alg.equals(ALG_DEPTH_FIRST)) {
			gs = new DepthFirstSearch();
		} else if (alg.equals(ALG_BREADTH_FIRST)) {
			gs = new BreadthFirstSearch();
		} else if (alg.equals(ALG_BEST_FIRST)) {
			gs = new BestFirstSearch();
		} else if (alg.equals(ALG_A_STAR)) {
			gs = new AStarSearch();
		} else if (alg.equals(ALG_STEP_DEPTH_FIRST)) {
			gs = new StepDepthFirstSearch();
		} else if (alg.equals(ALG_STEP_BREADTH_FIRST)) {
			gs = new StepBreadthFirstSearch();
		} else if (alg.equals(ALG_STEP_BEST_FIRST)) {
			gs = new StepBestFirstSearch();
		} else if (alg.equals(ALG_STEP_A_STAR)) {
			gs = new StepAStarSearch();
		} else {
			System.err.println("Command line arguments not recognized.");
			printUsage();
			return;
		}
		
		// The index advances by 2 for -input and -final, which consume the next argument as their
		// value, and by 1 for every other flag.
		for (int i = 1; i < args.length; ) {
			if (args[i].equals(ARG_INPUT)) {
				file_in = args[i + 1];
				i += 2;
			} else if (args[i].equals(ARG_OUTPUT)) {
				file_out = args[i + 1];
				i += 2;
			} else if (args[i].equals(ARG_VISUAL)) {
				visual = true;
				i++;
			} else if (args[i].startsWith(ARG_WIDTH)) {
				width = Integer.parseInt(args[i].substring(2));
				i++;
			} else if (args[i].startsWith(ARG_HEIGHT)) {
				height = Integer.parseInt(args[i].substring(2));
				i++;
			} else if (args[i].startsWith(ARG_CYCLES)) {
				cycles = Integer.parseInt(args[i].substring(2));
				i++;
			} else {
				i++; //invalid argument--ignore it
			}
		}
		
		Maze m;
		if (file_in == null) {
			m = RandomMaze.generateRandomMaze(width, height, cycles);
		} else {
			m = new Maze(file_in);
		}
		
		// The search links rooms through next-on-path pointers, and getPath follows those links
		// from the start room to build the list that is printed.
		gs.search(m.getStart(), m.getEnd());
		List<RoomNode> path = m.getStart().getPath();
		
		//print results
		System.out.println(file_in);
		System.out.println(gs);
		printPath(path);
		// The size counts rooms, including start and end; for example, a path of 2 moves prints 3.
		System.out.println(path.size());
		System.out.println(gs.getLastExpandedNodeCount());
		System.out.println();
		
		if (file_out != null) {
			try {
				m.printMaze(new PrintStream(file_out));
			} catch (FileNotFoundException e) {
				System.err.println("Couldn't create output file: " + file_out);
			}
		}
		
		if (visual) {
			// The window receives the maze after the search has already changed its room states
			// and links.
			new MazeRunnerWindow(m, gs);
		}
	}
	
	public static void printPath(List<RoomNode> path) {
		for (RoomNode n : path) {
			System.out.print("(" + n.getX() + "," + n.getY() + ") ");
		}
		System.out.println();
	}
	
	public static void printUsage() {
		// The usage text names only the four base algorithms, but main also accepts sdfs, sbfs,
		// sbest and sastar.
		System.out.println("Usage: java MazeRunner alg [-input infile] [-final picfile] [-wX -hX -cX] [-vis]");
		System.out.println();
		
		System.out.println("alg must be supplied, and describes the algorithm to use. It is one of the following:");
		System.out.println("\tdfs\tDepth-First Search");
		System.out.println("\tbfs\tBreadth-First Search");
		System.out.println("\tbest\tBest-First Search");
		System.out.println("\tastar\tA* Search");
		System.out.println();
		
		System.out.println("infile is a file that specifies the maze.");
		System.out.println("picfile is an optional argument that specifies a filename to print a picture of the completed maze to.");
		System.out.println("If infile is not specified, a random maze will be generated.");
		System.out.println("-w -h -c specify the width, height, and cycle count, respectively, of the random maze.");
		System.out.println("When -vis is given, the program will run in a GUI mode.");
	}
}
