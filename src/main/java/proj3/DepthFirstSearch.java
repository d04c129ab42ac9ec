package proj3;

import java.util.Iterator;

public class DepthFirstSearch implements GraphSearch
{
	private int expanded;

	public int getLastExpandedNodeCount() { return expanded; }

	public boolean search(RoomNode start, RoomNode end) {
		// Only the top-level call meets a null parent, since recursive calls set it first; this
		// needs rooms reset beforehand.
		if (start.getParentPath() == null) {
			/* Starting depth first search, reset expanded counter */
			expanded = 0;
			start.setState(RoomNode.RoomState.SEEN);
		}

		if (start.equals(end)) {
			/* Found the end, mark start as on path and return */
			start.setState(RoomNode.RoomState.ON_PATH);
			return true;
		}

		/* Recursively search the nodes of this room for the end */
		Iterator<RoomNode> nodes = start.getNeighbors();
		while (nodes.hasNext()) {
			RoomNode n = nodes.next();
			if (n.getState() == RoomNode.RoomState.UNSEEN) {
				n.setState(RoomNode.RoomState.SEEN);
				n.setParent(start);

				expanded += 1;
				if (search(n, end)) {
					/* Found the end, mark start as on path */
					start.setState(RoomNode.RoomState.ON_PATH);
					// Next-on-path links are set while the recursion unwinds, from the end back to
					// the start.
					start.setNextOnPath(n);
					return true;
				}
			}
		}

		return false;
	}

	public String toString() { return "Depth First Search"; }
	public String getShortName() { return "DFS"; }
}
