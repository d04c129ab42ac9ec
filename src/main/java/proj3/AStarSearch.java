package proj3;

public class AStarSearch extends HeapGraphSearch
{
	/**
	 * The Manhattan distance to the end never overestimates, since each step costs one.
	 */
	protected int heuristic(RoomNode start, RoomNode end) {
		return Math.abs(end.getX() - start.getX()) + Math.abs(end.getY() - start.getY());
	}

	protected int newCost(RoomInfo n) {
		return n.cost + 1;
	}

	public String toString() { return "A* Search"; }
	public String getShortName() { return "A*"; }
}
