/*
 * Uniform-cost search. The heuristic is always 0 and each move costs 1, so the heap orders rooms
 * by their distance from the start.
 */
package proj3.extras;

import proj3.RoomNode;

public class StepDijkstrasAlgorithm extends StepHeapGraphSearch {

	@Override
	protected int heuristic(RoomNode start, RoomNode end) {
		return 0;
	}

	@Override
	protected int newCost(RoomInfo n) {
		return n.cost + 1;
	}
	
	@Override
	public String toString() {
		return "Dijkstra's Algorithm (Step by Step)";
	}
	
	public String getShortName() {
		return "Dijkstra's (S)";
	}
}
