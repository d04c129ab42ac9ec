/*
 * A zero heuristic and a unit step cost order the heap purely by steps from start.
 */
package proj3;

public class DijkstrasAlgorithm extends HeapGraphSearch
{
	protected int heuristic(RoomNode start, RoomNode end) {
		return 0;
	}

	protected int newCost(RoomInfo n) {
		return n.cost + 1;
	}

	public String toString() { return "Dijkstra's Algorithm"; }
	public String getShortName() { return "Dijkstra's"; }
}
