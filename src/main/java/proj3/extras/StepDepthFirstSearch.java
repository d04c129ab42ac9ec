/*
 * Depth-first maze search, run one expansion per call, using a LIFO stack. setStartAndEnd pushes
 * the start room. Each advance call pops one room and either links the path from end back to
 * start, or marks the room seen and pushes its unseen neighbours.
 */
package proj3.extras;

import java.util.Iterator;
import java.util.Stack;

import proj3.RoomNode;
import proj3.RoomNode.RoomState;

public class StepDepthFirstSearch implements StepGraphSearch {
	private RoomNode start;
	private RoomNode end;
	private Stack<RoomNode> stack;
	private int expanded;
	
	public StepDepthFirstSearch() {
		stack = new Stack<RoomNode>();
	}
	
	public boolean advance() {
		if (stack.isEmpty()) {
			return true;
		}
		
		RoomNode n = stack.pop();
		expanded++;
		
		//check if we reached the end
		if (n == end) {
			//update node states to show search path
			n.setState(RoomState.ON_PATH);
			// Parent links were set when each room was pushed, so this loop reaches start and sets
			// forward next-on-path links along the way.
			while (n != start) {
				RoomNode parent = n.getParentPath();
				parent.setNextOnPath(n);
				parent.setState(RoomState.ON_PATH);
				n = parent;
			}
			
			stack.clear();
			return true;
		}
		
		//otherwise, check each neighbor
		n.setState(RoomState.SEEN);
		Iterator<RoomNode> it = n.getNeighbors();
		while (it.hasNext()) {
			RoomNode child = it.next();
			
			// Neighbours pushed last are popped first, so the search goes deep along the
			// iterator's final neighbour. The path found need not be the shortest.
			if (child.getState() == RoomState.UNSEEN) {
				child.setState(RoomState.IN_OPEN_LIST);
				child.setParent(n);
				stack.push(child);
			}
		}
		
		return false;
	}

	public void setStartAndEnd(RoomNode start, RoomNode end) {
		this.start = start;
		this.end = end;
		this.stack.clear();
		start.setState(RoomState.SEEN);	//simplify search by marking the first visited node
		stack.push(start);
		expanded = 0;
	}
	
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
		return "Depth First Search (Step by Step)";
	}
	
	public String getShortName() {
		return "DFS (S)";
	}
}
