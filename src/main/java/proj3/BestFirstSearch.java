package proj3;

public class BestFirstSearch extends HeapGraphSearch
{
	/**
	 * The Manhattan distance to the end; with a cost of 0 the heap orders by it alone.
	 */
	protected int heuristic(RoomNode start, RoomNode end) {
		return Math.abs(end.getX() - start.getX()) + Math.abs(end.getY() - start.getY());
	}

	protected int newCost(RoomInfo n) {
		return 0;
	}

	public String toString() { return "Best First Search"; }
	public String getShortName() { return "Best First"; }
}
