/*
 * Loads a text maze into a grid of rooms linked by neighbor lists, and prints it back showing each
 * room's visit state. The constructor reads the dimensions and creates every room. It then scans
 * alternating room lines and wall lines, and records each open wall as a door in both rooms'
 * neighbor lists. printMaze redraws each wall by asking Adjacent whether the two rooms share a
 * door, so the printed walls come from the neighbor lists rather than from the file's text.
 */
package base;

import java.io.PrintStream;

public class Maze {

	public class Room {
		private int xpos, ypos;
		private VisitedState state;
		private RoomList neighbors;

		Room (int x, int y) {
			xpos = x;
			ypos = y;
			neighbors = new RoomList();
			state = VisitedState.UNSEEN;
		}

		int getX() { return xpos; }
		int getY() { return ypos; }

		/**
		 * Compares by identity while walking the whole neighbor list, so the cost grows with the
		 * room's door count.
		 */
		boolean Adjacent(Room otherRoom) {
			for (RoomNode rn = neighbors.first;
					rn != null;
					rn = rn.next)
				if (rn.data == otherRoom)
					return true;
			return false;
		}

		void setState(VisitedState s) { state = s; }
		VisitedState getState() { return state; }
		RoomList getNeighbors() { return neighbors; }
	}

	public class RoomNode {
		private Room data;
		private RoomNode next;

		RoomNode(Room r) { data = r; next = null; }
		RoomNode(Room r, RoomNode n) { data = r; next = n; }

		Room getRoom() { return data; }
		RoomNode getNext() { return next; }
	}

	public class RoomList {
		private int length = 0;
		private RoomNode first = null;

		RoomList() { }

		/**
		 * Prepends, so neighbors come back in reverse insertion order; a room inserted twice
		 * appears twice.
		 */
		void Insert(Room r) {
			RoomNode rn = new RoomNode(r, first);
			first = rn;
			length += 1;
		}

		RoomNode getFirst() { return first; }
	}

	private Room start, end;
	private int width, height;

	/**
	 * Indexed [x][y] from 1 to width and 1 to height; row 0 and column 0 stay null.
	 */
	private Room[][] rooms;

	Room getRoomAt(int x, int y) { return rooms[x][y]; }

	Maze(String filename) {
		EasyReader in = new EasyReader(filename);
		char c;

		/* Read and allocate the maze. */
		width = in.readInt();
		height = in.readInt();
		in.readLine();          // skip over spaces and newline

		rooms = new Room[width + 1][height + 1];

		/* Create the rooms. */
		for (int i = 1; i <= width; i++) {
			for (int j = 1; j <= height; j++) {
				rooms[i][j] = new Room(i, j);
			}
		}

		in.readLine();

		/* Now, connect the rooms. */

		for (int j = 1; j <= height; j++) {
			// Each room line is a left-edge character, then for each room its contents followed by
			// the wall on its right.
			in.readChar();              // skip over '|' or ' '

			for (int i = 1; i <= width; i++) {
				c = in.readChar();      // contents of room or right edge

				if (c == '*')
					start = rooms[i][j];
				else if (c == 'X')
					end = rooms[i][j];

				c = in.readChar();

				// The last right wall is the outer edge, which i < width ignores; doors are added
				// in both directions so Adjacent is symmetric.
				if (i < width && c == ' ') {
					rooms[i][j].getNeighbors().Insert(rooms[i+1][j]);
					rooms[i+1][j].getNeighbors().Insert(rooms[i][j]);
				}
			}
			in.readLine();          // skip over '|' and newline

			/* Get the bottom line for this room. */
			in.readChar();          // skip over '+'

			// A wall line is '+' followed by, for each room, the wall below it and a '+'; j <
			// height ignores the outer bottom edge.
			for (int i = 1; i <= width; i++) {
				c = in.readChar();

				if (j < height && c == ' ') {
					rooms[i][j].getNeighbors().Insert(rooms[i][j+1]);
					rooms[i][j+1].getNeighbors().Insert(rooms[i][j]);
				}
				in.readChar();      // skip over '+'
			}

			in.readLine();          // skip over newline
		}
	}

	void printMaze(PrintStream out)
	{
		for (int i = 1; i <= width; i++) {
			out.print("+-");
		}

		out.println("+");

		for (int j = 1; j <= height; j++) {
			/* Print out the line with the room states and vertical walls */

			out.print('|');

			for (int i = 1; i <= width; i++) {

				if (start == rooms[i][j])
					out.print('*');
				else if (end == rooms[i][j])
					out.print('X');
				else {
					VisitedState v = rooms[i][j].getState();
					if (v == VisitedState.UNSEEN)
						out.print(' ');
					else if (v == VisitedState.VISITED)
						out.print('#');
					else if (v == VisitedState.ONPATH)
						out.print('.');
					else if (v == VisitedState.PROCESSING)
						out.print('?');
				}

				if (i < width) {
					if (rooms[i][j].Adjacent(rooms[i+1][j]))
						out.print(' ');
					else
						out.print('|');
				}
			}

			out.println('|');

			for (int i = 1; i <= width; i++) {
				// A corner is blanked only when the four rooms around it form an open 2x2 block;
				// for i=2, j=1 it checks rooms (1,1), (2,1), (1,2) and (2,2) along each shared
				// side.
				if (i > 1 && j < height
						&& rooms[i][j].Adjacent(rooms[i-1][j])
						&& rooms[i][j+1].Adjacent(rooms[i-1][j+1])
						&& rooms[i-1][j].Adjacent(rooms[i-1][j+1])
						&& rooms[i][j+1].Adjacent(rooms[i][j]))
					out.print(' ');
				else
					out.print('+');

				if (j < height && rooms[i][j].Adjacent(rooms[i][j+1]))
					out.print(' ');
				else
					out.print('-');
			}

			out.println('+');
		}
	}
}
