/*
 * Holds one possible wall between cell (x, y) and its neighbour below (EDGE_VERTICAL, to y+1) or
 * to its right (EDGE_HORIZONTAL, to x+1), and whether it stands.
 */
package proj3.mazegen;

public class Edge {
	public final static int EDGE_VERTICAL = 1;
	public final static int EDGE_HORIZONTAL = 2;
	private int x;
	private int y;
	private int pos;
	private boolean wall;
	public Edge(int x, int y, int pos, boolean wall){
		this.x = x;
		this.y = y;
		this.pos = pos;
		this.wall = wall;
	}
	public int getPos(){
		return pos;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public boolean isWall(){
		return wall;
	}
	public void setPos(int p){
		pos = p;
	}
	public void setWall(boolean on){
		wall = on;
	}
}
