package proj3.extras;

import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;

import proj3.RoomNode;
import proj3.RoomNode.RoomState;

/**
 * Shared best-first framework. Subclasses choose the step cost and heuristic, and the heap pops
 * the lowest cost + heuristic.
 */
public abstract class StepHeapGraphSearch implements StepGraphSearch {
	
	/*
	 * PriorityQueue is implemented with a Heap.
	 * HashMaps implemented with arrays can search or modify in constant time
	 * as long as there is a good hashing function for their keys.
	 */
	
	/**
	 * info_map holds the latest RoomInfo for each room. RoomNode overrides neither equals(Object)
	 * nor hashCode, so keys match by identity.
	 */
	HashMap<RoomNode, RoomInfo> info_map;
	PriorityQueue<RoomInfo> heap;
	
	private RoomNode start;
	private RoomNode end;
	
	/*
	 * This class is used to prioritize rooms on the heap
	 */
	protected class RoomInfo implements Comparable<RoomInfo> {
		public int cost;	//start-to-node distance
		public int heuristic;	//estimate of node to end distance
		public RoomNode room;
		
		public RoomInfo(RoomNode room, int cost, int heuristic) {
			this.room = room;
			this.cost = cost;
			this.heuristic = heuristic;
		}
		
		@Override
		public int compareTo(RoomInfo n) {
			int f = this.cost + this.heuristic;
			int f2 = n.cost + n.heuristic;
			if (f < f2) {
				return -1;
			} else if (f == f2) {
				// Two distinct infos with equal totals each compare as less than the other. Their
				// order in the heap is therefore unspecified.
				return (this == n ? 0 : -1);	//don't make them the exact same value
			} else {
				return 1;
			}
		}
	}
	
	/**
	 * Counts every poll, including the one that finds the end.
	 */
	private int expanded = 0;
	
	public StepHeapGraphSearch() {
		info_map = new HashMap<RoomNode, RoomInfo>();
		heap = new PriorityQueue<RoomInfo>();
	}

	@Override
	public boolean search(RoomNode start, RoomNode end) {
		setStartAndEnd(start, end);
		while (!advance()) {
			//advance until it is done
		}
		return true;
	}

	@Override
	public int getLastExpandedNodeCount() {
		return expanded;
	}
	
	/*
	 *  newCost must return the cost of the parent plus the cost of getting
	 *  from the parent to the current room
	 */
	protected abstract int newCost(RoomInfo n);
	
	/*
	 * heuristic is a fast-to-calculate estimate of the distance from a room to the end point
	 */
	protected abstract int heuristic(RoomNode start, RoomNode end);

	public void setStartAndEnd(RoomNode start, RoomNode end) {
		this.start = start;
		this.end = end;
		info_map.clear();
		heap.clear();
		// The start has cost 0. For example, A* from (0,0) to (14,14) starts with a total of 28.
		RoomInfo info = new RoomInfo(start, 0, heuristic(start, end));
		expanded = 0;
		heap.offer(info);
		info_map.put(start, info);
	}

	public boolean advance() {
		if (heap.isEmpty()) {
			return true;
		}
		
		RoomInfo info = heap.poll();
		expanded++;
		
		if (info.room == end) {	//then it's done
			RoomNode n = this.end;
			// The start is the last parent in this walk, so it gets ON_PATH here. The end is
			// marked afterward.
			while (n != start) {
				RoomNode parent = n.getParentPath();
				parent.setNextOnPath(n);
				
				//set color of path
				parent.setState(RoomState.ON_PATH);
				n = parent;
			}
			end.setState(RoomState.ON_PATH);
			
			info_map.clear();
			heap.clear();
			return true;
		}
		
		//otherwise mark current node as visited and expand its children
		info.room.setState(RoomState.SEEN);
		Iterator<RoomNode> it = info.room.getNeighbors();
		while (it.hasNext()) {
			RoomNode child = it.next();
			// newCost receives the parent's info, so the child's cost is the parent's cost plus
			// one step.
			RoomInfo newInfo = new RoomInfo(child, newCost(info), heuristic(child, end));
			
			if (child.getState() == RoomState.UNSEEN) {	//then add to heap
				child.setState(RoomState.IN_OPEN_LIST);
				child.setParent(info.room);
				info_map.put(child, newInfo);
				heap.offer(newInfo);
			} else {	//check if new parent is better than old parent (replace if so, add if untracked)
				// childInfo is null for a room that is not UNSEEN but never entered this search's
				// map, for example one left SEEN by an earlier run. Such a room is adopted as new.
				RoomInfo childInfo = info_map.get(child);
				// Replace only if the stored total is larger. For example, stored cost 7 plus h 3
				// is 10, and a new cost 5 plus h 3 is 8, so it is replaced. Equal totals keep the
				// old parent.
				if (childInfo == null || childInfo.compareTo(newInfo) > 0) {
					if (childInfo != null) {
						// PriorityQueue.remove scans linearly and matches by equals, which is
						// identity here.
						heap.remove(childInfo);
					}
					// An already expanded room can be reopened this way, so it may be expanded,
					// and counted, more than once.
					child.setState(RoomState.IN_OPEN_LIST);
					child.setParent(info.room);
					info_map.put(child, newInfo);
					heap.offer(newInfo);
				}
			}
		}
		
		return false;
	}
}
