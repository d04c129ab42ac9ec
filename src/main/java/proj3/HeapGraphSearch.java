/*
 * Runs a best-first search that orders open rooms in a priority queue by cost plus heuristic, with
 * subclasses supplying both values. infoMap holds the latest RoomInfo for each room, so a cheaper
 * route found later replaces the queued entry and reparents the room. On reaching end, the parent
 * links are followed back to start to set next-on-path links and ON_PATH.
 */
package proj3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;

public abstract class HeapGraphSearch implements GraphSearch
{
	protected class RoomInfo implements Comparable<RoomInfo> {
		public RoomNode room;
		public int cost;
		public int heuristic;

		public RoomInfo(RoomNode room, int cost, int heuristic) {
			this.room = room;
			this.cost = cost;
			this.heuristic = heuristic;
		}

		/**
		 * Orders by f = cost + heuristic and returns 0 only for the same object, so distinct
		 * entries with equal f never compare equal.
		 */
		public int compareTo(RoomInfo n) {
			int f = this.cost + this.heuristic;
			int f2 = n.cost + n.heuristic;
			if (f < f2)
				return -1;
			else if (f == f2)
				return this == n ? 0 : -1;
			else
				return 1;
		}
	}

	private int expanded = 0;


	public boolean search(RoomNode start, RoomNode end) {
		HashMap<RoomNode, RoomInfo> infoMap = new HashMap<RoomNode, RoomInfo>();
		PriorityQueue<RoomInfo> heap = new PriorityQueue<RoomInfo>();
		RoomInfo info = new RoomInfo(start, 0, heuristic(start, end));
		expanded = 0;

		heap.offer(info);
		infoMap.put(start, info);

		for (;;) {
			if (heap.isEmpty())
				return false;

			info = heap.poll();
			expanded++;
			info.room.setState(RoomNode.RoomState.SEEN);

			if (info.room == end) {
				/* Found the end, mark the path as on path and return */
				RoomNode n = end;
				while (n != start) {
					RoomNode parent = n.getParentPath();
					parent.setNextOnPath(n);
					parent.setState(RoomNode.RoomState.ON_PATH);
					n = parent;
				}

				end.setState(RoomNode.RoomState.ON_PATH);
				return true;
			}

			Iterator<RoomNode> it = info.room.getNeighbors();
			while (it.hasNext()) {
				RoomNode child = it.next();
				RoomInfo newInfo = new RoomInfo(child, newCost(info), heuristic(child, end));

				// A room already reached is requeued only if its recorded f exceeds the new one.
				// With unit steps and no heuristic, a room recorded at cost 5 and reached from a
				// room at cost 3 gets cost 4, so the old entry is removed and replaced.
				if (child.getState() != RoomNode.RoomState.UNSEEN) {
					RoomInfo childInfo = infoMap.get(child);
					if (childInfo != null) {
						if (childInfo.compareTo(newInfo) > 0)
							heap.remove(childInfo);
						else
							continue;
					}
				}

				child.setState(RoomNode.RoomState.IN_OPEN_LIST);
				child.setParent(info.room);
				infoMap.put(child, newInfo);
				heap.offer(newInfo);
			}
		}
	}

	public int getLastExpandedNodeCount() { return expanded; }

	protected abstract int heuristic(RoomNode start, RoomNode end);
	protected abstract int newCost(RoomInfo n);
}
