/*
 * Breadth-first maze search, run one expansion per call. setStartAndEnd seeds a FIFO queue with
 * the start room. Each advance call polls one room and either traces the found path back through
 * parent links, or marks the room seen and queues its unseen neighbours. search loops advance
 * until it returns true.
 */
package proj3.extras;

import java.util.Iterator;
import java.util.LinkedList;

import proj3.RoomNode;
import proj3.RoomNode.RoomState;

public class StepBreadthFirstSearch implements StepGraphSearch {
	private RoomNode start;
	private RoomNode end;
	private LinkedList<RoomNode> queue;
	private int expanded;

	public StepBreadthFirstSearch() {
		queue = new LinkedList<RoomNode>();
	}
	
	@Override
	public boolean advance() {
		if (queue.isEmpty()) {
			return true;
		}
		
		RoomNode n = queue.poll();
		expanded++;
		
		// This is a reference comparison, so end must be the same object as the room reached.
		if (n == end) {
			end.setState(RoomState.ON_PATH);
			// Walking from end to start sets each parent's next-on-path link, so the path can
			// later be read forward from the start.
			while (n != start) {
				RoomNode parent = n.getParentPath();
				parent.setNextOnPath(n);
				
				//set color of path
				parent.setState(RoomState.ON_PATH);
				n = parent;
			}
			
			queue.clear();
			return true;
		}
		
		//check each neighbor
		n.setState(RoomState.SEEN);
		Iterator<RoomNode> it = n.getNeighbors();
		while (it.hasNext()) {
			RoomNode child = it.next();
		
			// Only UNSEEN rooms are queued, so each room enters the queue at most once. Room
			// states are not reset here, so they must be UNSEEN before a new run.
			if (child.getState() == RoomState.UNSEEN) {
				child.setState(RoomState.IN_OPEN_LIST);
				child.setParent(n);
				queue.offer(child);
			}
		}
		
		return false;
	}

	@Override
	public void setStartAndEnd(RoomNode start, RoomNode end) {
		this.start = start;
		this.end = end;
		this.queue.clear();
		start.setState(RoomState.SEEN);	//simplify search by marking the first visited node
		queue.offer(start);
		expanded = 0;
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
	
	@Override
	public String toString() {
		return "Breadth First Search (Step by Step)";
	}
	
	public String getShortName() {
		return "BFS (S)";
	}
}
