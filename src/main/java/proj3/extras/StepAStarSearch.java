package proj3.extras;

import proj3.RoomNode;

/**
 * Uses unit step cost and the Manhattan distance. For example, from room (2,3) to end (5,1) the
 * heuristic is 3+2=5.
 */
public class StepAStarSearch extends StepHeapGraphSearch {

	/* Assumptions:
	 *  -the length of a path is the sum of the cost of getting from one room to another
	 *  -the cost of getting between two rooms is 1
	 *  -it is possible for 1 room to connect multiple other rooms
	 *  
	 *  Given these constraints, the cost to get to any room is simply increasing by 1 for every room.
	 *  The heuristic cost can be conservatively estimated by summing the absolute value of the difference
	 *  between the current room and the destination in x and y respectively.
	 */
	@Override
	protected int heuristic(RoomNode start, RoomNode end) {
		return Math.abs(end.getX() - start.getX()) + Math.abs(end.getY() - start.getY());
	}

	@Override
	protected int newCost(RoomInfo n) {
		// Each step costs 1, so the cost equals the number of steps from the start along the
		// parent chain.
		return n.cost + 1;
	}
	
	@Override
	public String toString() {
		return "A* Search (Step by Step)";
	}
	
	public String getShortName() {
		return "A* (S)";
	}
}
