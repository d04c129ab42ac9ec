/*
 * Greedy best-first search. Rooms are ordered only by Manhattan distance to the end, because
 * newCost returns 0 and so distance travelled never counts.
 */
package proj3.extras;

import proj3.RoomNode;

public class StepBestFirstSearch extends StepHeapGraphSearch {

	@Override
	protected int heuristic(RoomNode start, RoomNode end) {
		return Math.abs(end.getX() - start.getX()) + Math.abs(end.getY() - start.getY());
	}

	@Override
	protected int newCost(RoomInfo n) {
		return 0;
	}
	
	@Override
	public String toString() {
		return "Best First Search (Step by Step)";
	}
	
	public String getShortName() {
		return "Best First (S)";
	}
}
