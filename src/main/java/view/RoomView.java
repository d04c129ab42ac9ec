package view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.util.Iterator;

import proj3.RoomNode;

/**
 * RoomView - simple class used to draw a single room on a graphical context
 */
public class RoomView {
	
	public static final int HEIGHT = 20;
	public static final int WIDTH = 20;
	
	/** wall flags */
	public static final int ROOMVIEW_WESTWALL = 8;
	public static final int ROOMVIEW_NORTHWALL = 4;
	public static final int ROOMVIEW_SOUTHWALL = 2;
	public static final int ROOMVIEW_EASTWALL = 1;
	
	/** colors for walls, paths and room interiors */
	public static final Color WALL_COLOR = Color.BLACK;
	public static final Color PATH_COLOR = Color.BLACK;
	public static final Color ROOM_COLOR = SystemColor.window;
	
	/** used to tell if we should draw a room with its state's color or with ROOM_COLOR */
	private static boolean showRoomColors = true;
	/** used to tell if we should draw corners on non-walled sides */
	private static boolean showCorners = true;
	
	/**
	 * Fills the 20x20 cell at (x*WIDTH, y*HEIGHT), e.g. room (2,3) at (40,60), then draws path
	 * lines, then walls, then any double walls in dbl, which uses the same bit flags. A null room
	 * draws nothing.
	 */
	public static void paintRoom( Graphics g, RoomNode room, int dbl ) {
		if (room == null) return;		
				
		// set the base color
		if (showRoomColors) {
			g.setColor( room.getState().getColor() );
		} else {
			g.setColor( ROOM_COLOR );
		}
		int left = room.getX()*WIDTH;
		int top = room.getY()*HEIGHT;
		
		g.fillRect( left, top, WIDTH, HEIGHT );
		
		// if the room is on a path, draw a line
		RoomNode next;
		// Path lines join cell centres, e.g. (50,70) for room (2,3), and are drawn before the
		// walls so the walls stay on top.
		if (room.getState() == RoomNode.RoomState.ON_PATH){
			next = room.getNextOnPath();
			if (next != null) {
				int left2 = next.getX()*WIDTH;
				int top2 = next.getY()*HEIGHT;
				g.setColor( PATH_COLOR );
				g.drawLine( left + WIDTH/2,  top + HEIGHT/2,  left2 + WIDTH/2,  top2 + HEIGHT/2 );
			}
			next = room.getParentPath();
			if (next != null) {
				int left2 = next.getX()*WIDTH;
				int top2 = next.getY()*HEIGHT;
				g.setColor( PATH_COLOR );
				g.drawLine( left + WIDTH/2,  top + HEIGHT/2,  left2 + WIDTH/2,  top2 + HEIGHT/2 );
			}
		}
		
		// Walls sit on the cell's last row or column (WIDTH-1, HEIGHT-1), so each wall stays
		// inside its own cell.
		g.setColor( WALL_COLOR );
		int walls = getWalls(room);
		
		// draw the borders
		// do the east wall
		if ((walls & ROOMVIEW_EASTWALL) > 0) {
			g.drawLine( left + (WIDTH-1),  top,  left + (WIDTH-1),  top + (HEIGHT-1) );
		}
		else if (showCorners) {
			g.drawLine( left + (WIDTH-1),  top,  left + (WIDTH-1),   top+1);
			g.drawLine( left + (WIDTH-1),  top + (HEIGHT-2),  left + (WIDTH-1),   top+(HEIGHT-1));
		}
		
		// do the north wall
		if ((walls & ROOMVIEW_NORTHWALL) > 0) {
			g.drawLine( left,  top,  left + (WIDTH-1),  top );
		}
		else if (showCorners) {
			g.drawLine( left,  top,  left + 1,  top );
			g.drawLine( left + (WIDTH-2),  top,  left + (WIDTH-1),  top );
		}
		
		// do the south wall
		if ((walls & ROOMVIEW_SOUTHWALL) > 0) {
			g.drawLine( left,  top + (HEIGHT-1),  left + (WIDTH-1),  top + (HEIGHT-1) );
		}
		else if (showCorners) {
			g.drawLine( left,  top + (HEIGHT-1),  left + 1,  top + (HEIGHT-1) );
			g.drawLine( left + (WIDTH-2),  top + (HEIGHT-1),  left + (WIDTH-1),  top + (HEIGHT-1) );
		}
		
		// do the west wall
		if ((walls & ROOMVIEW_WESTWALL) > 0) {
			g.drawLine( left,  top,  left,  top + (HEIGHT-1) );
		}
		else if (showCorners) {
			g.drawLine( left,  top,  left,  top+1 );
			g.drawLine( left,  top + (HEIGHT-2),  left,  top + (HEIGHT-1) );
		}
		
		//Draw a double wall
				// right wall
				if ( (dbl & ROOMVIEW_EASTWALL) > 0 ) {
					g.drawLine( left+WIDTH,  top,  left+WIDTH,  top+ (HEIGHT-1) );
				}
				// top wall
				if ( (dbl & ROOMVIEW_NORTHWALL) > 0 ) {
					g.drawLine( left,  top-1,  left+(WIDTH-1),  top-1 );
				}
				// bottom wall
				if ( (dbl & ROOMVIEW_SOUTHWALL) > 0 ) {
					g.drawLine( left,  top+HEIGHT,  left+(WIDTH-1),  top+HEIGHT );
				}
				// left wall
				if ( (dbl & ROOMVIEW_WESTWALL) > 0 ) {
					g.drawLine( left-1,  top,  left-1,  top+ (HEIGHT-1) );
				}
	}
	
	/**
	 * Get the wall flags from a specified room
	 */
	private static int getWalls( RoomNode room ) {
		// Starts with every wall bit set. Each neighbour one step away clears the matching side,
		// with the x offset checked before the y offset, so a room with no neighbours keeps all
		// four walls.
		int walls = 255;
		RoomNode n;
		int deltaX, deltaY;
		Iterator<RoomNode> it = room.getNeighbors();
		while (it.hasNext()) {
			n = it.next();
			deltaX = n.getX() - room.getX();
			deltaY = n.getY() - room.getY();
			if ( deltaX == 1 ) walls &= ~ROOMVIEW_EASTWALL;
			else if (deltaX == -1) walls &= ~ROOMVIEW_WESTWALL;
			else if (deltaY == 1) walls &= ~ROOMVIEW_SOUTHWALL;
			else if (deltaY == -1) walls &= ~ROOMVIEW_NORTHWALL;
		}
		return walls;
	}
	
	/**
	 * Set whather or not to draw the rooms with their colors
	 */
	public static void setShowRoomColors( boolean b ) {
		showRoomColors = b;
	}
	
	/**
	 * Set whether or not to draw corners on the non-walled sides of rooms
	 */
	public static void setShowCorners( boolean b ) {
		showCorners = b;
	}

}
