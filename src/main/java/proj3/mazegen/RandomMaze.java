/*
 * Builds a random maze on a width-by-height grid using Kruskal's algorithm over union-find Vertex
 * sets. Every wall between adjacent cells becomes an Edge. The edge list is shuffled, and a wall
 * is opened when find shows its two cells in different sets, which link then merges by rank. Up to
 * cycles of the remaining walls are then opened to add loops. The open edges become RoomNode
 * neighbour links in the returned Maze. The static vertices and edges arrays are replaced on every
 * call.
 */
package proj3.mazegen;

import java.util.Random;

import proj3.Maze;
import proj3.RoomNode;

public class RandomMaze {
	static Vertex[][] vertices;
	static Edge[] edges;
	final static Random rng = new Random();
	
	public static void link(Vertex a, Vertex b){
		if(a.getRank() == b.getRank()){
			a.setParent(b);
			b.setRank(b.getRank() + 1);
		}
		else if(a.getRank() > b.getRank()){
			b.setParent(a);
		}
		else
			a.setParent(b);
	}
	
	/**
	 * Path compression: every vertex on the walk is re-pointed straight at the root.
	 */
	public static Vertex find(Vertex a){
		if(a != a.getParent())
			a.setParent(find(a.getParent()));
		return a.getParent();
	}
	public static Maze generateRandomMaze(int width, int height, int cycles){
		vertices = new Vertex[width][height];
		// Vertical plus horizontal walls: a 3x2 grid gives 3*1 + 2*2 = 7. A width or height of 0
		// makes the count negative, and the allocation throws.
		edges = new Edge[width * (height - 1) + height * (width - 1)];
		
		// Put vertices in array
		for(int y = 0; y < height; ++y){
			for(int x = 0; x < width; ++x){
				vertices[x][y] = new Vertex(0,x,y);
			}
		}
		
		// Add edges between vertically adjacent cells
		for(int y = 0; y < height - 1; ++y){
			for(int x = 0; x < width; ++x){
				edges[width * y + x] = new Edge(x, y, Edge.EDGE_VERTICAL, true);
			}
		}
		
		// Add edges between horizontally adjacent cells
		final int offset = width * (height - 1);
		for(int y = 0; y < height; ++y){
			for(int x = 0; x < width - 1; ++x){
				// Horizontal edges come after all vertical ones. For a 3x2 grid the offset is 3,
				// so edge (1,1) lands at 3 + 2*1 + 1 = 6.
				edges[offset + (width - 1) * y + x] = new Edge(x, y, Edge.EDGE_HORIZONTAL, true);
			}
		}
		
		// Shuffle edge array
		for(int i = edges.length - 1; i > 0; --i){
			Edge tmp = edges[i];
			// Fisher-Yates shuffle: j is drawn from 0..i inclusive, so every order is equally
			// likely.
			int j = rng.nextInt(i + 1);
			edges[i] = edges[j];
			edges[j] = tmp;
		}
		
		for(int i = 0; i < edges.length; ++i){
			int x = edges[i].getX();
			int y = edges[i].getY();
			Vertex a = find(vertices[x][y]);
			Vertex b;
			// If vertical edge
			if(edges[i].getPos() == Edge.EDGE_VERTICAL)
				b = find(vertices[x][y + 1]);
			// If horizontal edge
			else
				b = find(vertices[x + 1][y]);
			// Different roots mean the cells are not yet connected, so opening this wall cannot
			// close a loop.
			if(a != b){
				link(a, b);
				edges[i].setWall(false);
			}
		}
		
		// Knockdown cycles number of walls
		for(int i = 0; i < edges.length && cycles > 0; ++i){
			if(edges[i].isWall()){
				edges[i].setWall(false);
				-- cycles;
			}
		}
		
		RoomNode[][] nodes = new RoomNode[width][height];
		// Put nodes into array
		for(int y = 0; y < height; ++y){
			for(int x = 0; x < width; ++x){
				nodes[x][y] = new RoomNode(x, y);
			}
		}
		// Connect nodes
		for(int i = 0; i < edges.length; ++i){
			Edge e = edges[i];
			if(e.isWall() == false){
				int x = e.getX();
				int y = e.getY();
				if(e.getPos() == Edge.EDGE_VERTICAL)
					RoomNode.markNeighbors(nodes[x][y], nodes[x][y + 1]);
				else
					RoomNode.markNeighbors(nodes[x][y], nodes[x+1][y]);
			}
		}
		// The start is the top-left cell and the end is the bottom-right cell.
		return new Maze(nodes, nodes[0][0], nodes[width - 1][height - 1], width, height);
	}
}
