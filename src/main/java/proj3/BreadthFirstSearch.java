/*
 * Runs a breadth-first search over RoomNode neighbors from start toward end and records the parent
 * of each discovered node. On success it walks back from end through the parents, setting
 * next-on-path links and ON_PATH.
 */
package proj3;

import java.util.Iterator;
import java.util.LinkedList;

public class BreadthFirstSearch implements GraphSearch
{
	private int expanded;

	public boolean search(RoomNode start, RoomNode end) {
		LinkedList<RoomNode> queue = new LinkedList<RoomNode>();
		// Counts every polled node, including start and end.
		expanded = 0;
		queue.offer(start);

		for (;;) {
			if (queue.isEmpty())
				return false;

			RoomNode n = queue.poll();
			expanded++;
			n.setState(RoomNode.RoomState.SEEN);

			if (n == end) {
				/* Found the end, mark the path as on path and return */
				while (n != start) {
					// Every node except start got its parent when it was queued, so this walk
					// reaches start.
					RoomNode parent = n.getParentPath();
					parent.setNextOnPath(n);
					parent.setState(RoomNode.RoomState.ON_PATH);
					n = parent;
				}

				end.setState(RoomNode.RoomState.ON_PATH);
				return true;
			}

			Iterator<RoomNode> it = n.getNeighbors();
			while (it.hasNext()) {
				RoomNode child = it.next();
				// Only UNSEEN nodes are queued, and queuing marks them IN_OPEN_LIST, so each node
				// enters the queue at most once.
				if (child.getState() == RoomNode.RoomState.UNSEEN) {
					child.setState(RoomNode.RoomState.IN_OPEN_LIST);
					child.setParent(n);
					queue.offer(child);
				}
			}
		}
	}

	public int getLastExpandedNodeCount() { return expanded; }

	public String toString() { return "Breadth First Search"; }
	public String getShortName() { return "BFS"; }
}
