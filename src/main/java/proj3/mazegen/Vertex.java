/*
 * Union-find node for one grid cell. Parent leads toward the set's root, and rank bounds the tree
 * height. The three-argument constructor makes the vertex its own root.
 */
package proj3.mazegen;

public class Vertex {
	private int rank, x, y;
	private Vertex parent;
	
	public Vertex(int rank, int x, int y){
		this(rank, x, y, null);
		this.parent = this;
	}
	public Vertex(int rank, int x, int y, Vertex parent){
		this.rank = rank;
		this.x = x;
		this.y = y;
		this.parent = parent;
	}
	
	public int getRank(){
		return rank;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public Vertex getParent(){
		return parent;
	}
	public void setRank(int r){
		rank = r;
	}
	public void setParent(Vertex p){
		parent = p;
	}
}
