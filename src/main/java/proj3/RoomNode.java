package proj3;

import java.awt.Color;
import java.awt.SystemColor;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A maze cell. It holds links to adjacent rooms plus per-search data: the drawing state, a forward
 * link toward the end, and a parent link set during the search.
 */
public class RoomNode {
	private int x;
	private int y;
	private List<RoomNode> adjacent;
	private RoomState state;
	private RoomNode nextPath;
	private RoomNode parentPath;
	
	public static enum RoomState {
		UNSEEN		(' ', Color.WHITE),
		SEEN		('#', new Color(100,150,255)),
		ON_PATH		('.', SystemColor.control),
		IN_OPEN_LIST('?', Color.GREEN);
		
		private char c;
		private Color color;
		
		private RoomState(char c, Color color) {
			this.c = c;
			this.color = color;
		}
		
		public char getMapChar() {
			return c;
		}
		
		public Color getColor() {
			return color;
		}
		
		/**
		 * Enum constants are shared, so changing a color recolors every room in that state.
		 */
		public void setColor(Color c) {
			this.color = c;
		}
	}
	
	/*
	 * Creates a node that isn't linked to any others
	 */
	public RoomNode(int x, int y) {
		this(x, y, new LinkedList<RoomNode>());
	}
	
	/*
	 * Creates a node that is linked to other nodes
	 */
	public RoomNode(int x, int y, List<RoomNode> adjacent) {
		this.x = x;
		this.y = y;
		this.adjacent = adjacent;
		this.state = RoomState.UNSEEN;
		this.nextPath = null;
		this.parentPath = null;
	}
	
	/*
	 * Position in a rectangular array
	 */
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	/*
	 * Gets an iterator that goes through all of the directly connected rooms
	 */
	public Iterator<RoomNode> getNeighbors() {
		return adjacent.iterator();
	}
	
	/*
	 * Returns the entire path starting at this node
	 */
	public List<RoomNode> getPath() {
		// Follows next-on-path links until null. A cycle in these links would never end.
		List<RoomNode> l = new LinkedList<RoomNode>();
		RoomNode n = this;
		while (n != null) {
			l.add(n);
			n = n.getNextOnPath();
		}
		return l;
	}
	
	/*
	 * Used for drawing the rooms
	 */
	public RoomState getState() {
		return state;
	}
	
	/*
	 * The next room towards the end of the maze
	 */
	public RoomNode getNextOnPath() {
		return nextPath;
	}
	
	public RoomNode getParentPath() {
		return parentPath;
	}
	
	/*
	 * Returns true if there is a direct connection between two rooms
	 */
	public boolean isAdjacentTo(RoomNode n) {
		// contains uses equals(Object). The equals(RoomNode) below overloads it rather than
		// overriding it, so this compares identity.
		return adjacent.contains(n);
	}
	
	/*
	 * Used to build a Maze
	 */
	public void addNeighbor(RoomNode n) {
		adjacent.add(n);
	}
	
	/*
	 * Used for graph search algorithms
	 */
	public void setState(RoomState s) {
		state = s;
	}
	
	public void setNextOnPath(RoomNode n) {
		nextPath = n;
	}
	
	public void setParent(RoomNode n) {
		parentPath = n;
	}
	
	/*
	 * Only compares coordinates; other data isn't checked
	 */
	public boolean equals(RoomNode b) {
		// A null argument throws NullPointerException.
		if (this.x == b.getX() && this.y == b.getY()) {
			return true;
		}
		return false;
	}
	
	/*
	 * Helper to mark two rooms as being connected to each other
	 */
	public static void markNeighbors(RoomNode n1, RoomNode n2) {
		// Links both ways. Calling this twice for the same pair adds duplicate entries, and the
		// neighbor is then visited twice.
		n1.addNeighbor(n2);
		n2.addNeighbor(n1);
	}
}
