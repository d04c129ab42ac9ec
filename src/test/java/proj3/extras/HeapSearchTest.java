package proj3.extras;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import proj3.DijkstrasAlgorithm;
import proj3.GraphSearch;
import proj3.HeapGraphSearch;
import proj3.Maze;
import proj3.RoomNode;

class HeapSearchTest {

	@Test
	void dijkstraFindsAShortestPath() {
		for (GraphSearch gs : new GraphSearch[] { new DijkstrasAlgorithm(), new StepDijkstrasAlgorithm() }) {
			Maze maze = new Maze("mazes/sample.txt");
			assertTrue(gs.search(maze.getStart(), maze.getEnd()));
			List<RoomNode> path = maze.getStart().getPath();
			// The sample's shortest way from * to X passes 9 rooms; the other way round, 11.
			assertEquals(9, path.size(), gs.toString());
			assertSame(maze.getEnd(), path.get(8));
		}
		// The step form expands one room per advance.
		Maze maze = new Maze("mazes/sample.txt");
		StepGraphSearch sgs = new StepDijkstrasAlgorithm();
		sgs.setStartAndEnd(maze.getStart(), maze.getEnd());
		assertFalse(sgs.advance());
		assertEquals(1, sgs.getLastExpandedNodeCount());
	}

	/**
	 * Each step costs one and a room's y is its heuristic, so C is first reached by the long way
	 * S-A1-A2-C (total 13), then more cheaply by S-B-C (12), then as cheaply by S-D-C (12). Only
	 * the cheaper route takes C over: the path must be S-B-C-E.
	 */
	@Test
	void aRoomReachedAgainTakesOnlyACheaperParent() {
		GraphSearch heap = new HeapGraphSearch() {
			protected int heuristic(RoomNode start, RoomNode end) { return start.getY(); }
			protected int newCost(RoomInfo n) { return n.cost + 1; }
			public String getShortName() { return "heap"; }
		};
		GraphSearch step = new StepHeapGraphSearch() {
			protected int heuristic(RoomNode start, RoomNode end) { return start.getY(); }
			protected int newCost(RoomInfo n) { return n.cost + 1; }
			public String getShortName() { return "step heap"; }
		};
		for (GraphSearch gs : new GraphSearch[] { heap, step }) {
			RoomNode s = new RoomNode(0, 0), a1 = new RoomNode(1, 0), a2 = new RoomNode(2, 0), c = new RoomNode(3, 10),
					e = new RoomNode(4, 0), b = new RoomNode(5, 9), d = new RoomNode(6, 10);
			RoomNode.markNeighbors(s, a1);
			RoomNode.markNeighbors(a1, a2);
			RoomNode.markNeighbors(a2, c);
			RoomNode.markNeighbors(s, b);
			RoomNode.markNeighbors(b, c);
			RoomNode.markNeighbors(s, d);
			RoomNode.markNeighbors(d, c);
			RoomNode.markNeighbors(c, e);
			assertTrue(gs.search(s, e));
			assertEquals(List.of(s, b, c, e), s.getPath(), gs.getShortName());
		}
	}
}
