package proj3;

import base.EasyReader;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;

public class Maze
{
	public static char ROOM_START = '*';
	public static char ROOM_END = 'X';
	public static char ROOM_EMPTY = ' ';
	public static char ROOM_CORNER = '+';
	public static char ROOM_HORIZ_WALL = '-';
	public static char ROOM_VERT_WALL = '|';
	public static char ROOM_DOOR = ' ';

	/**
	 * Thrown for a second start or end, a missing start or end, or an end unreachable from the
	 * start.
	 */
	public class BadMazeException extends RuntimeException { }

	protected RoomNode[][] rooms;
	protected RoomNode start, end;
	protected int height, width;

	/**
	 * Constructs a maze from the file specified in filename
	 */
	public Maze(String filename) {
		parseMaze(filename);
	}

	/**
	 * Constructs a maze from the given rooms, start, end, width, and height
	 */
	public Maze(RoomNode[][] rooms, RoomNode start, RoomNode end, int width, int height) {
		this.rooms = rooms;
		this.start = start;
		this.end = end;
		this.width = width;
		this.height = height;
	}


	/**
	 * @return The rooms of the maze
	 */
	public RoomNode[][] getRooms() { return rooms; }

	/**
	 * @return The start of the maze
	 */
	public RoomNode getStart() { return start; }

	/**
	 * @return The end of the maze
	 */
	public RoomNode getEnd() { return end; }

	/**
	 * @return The height of the maze, in rooms
	 */
	public int getHeight() { return height; }

	/**
	 * @return The width of the maze, in rooms
	 */
	public int getWidth() { return width; }


	/**
	 * Resets the state, parent and next path pointers for all nodes in the maze
	 */
	public void reset() {
		for (RoomNode[] row : rooms)
			for (RoomNode n : row) {
				if (n == null)
					continue;		// removed, unreachable room
				n.setState(RoomNode.RoomState.UNSEEN);
				n.setNextOnPath(null);
				n.setParent(null);
			}
	}

	private void parseMaze(String filename) {
		EasyReader in = new EasyReader(filename);
		char c = '\0';

		width = in.readInt();
		height = in.readInt();
		in.readLine();          // skip over spaces and newline

		// Indexed [x][y] and 0-based, so x runs over columns and y over rows.
		rooms = new RoomNode[width][height];

		/* Create the rooms */
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				rooms[x][y] = new RoomNode(x, y);


		in.readLine();

		for (int y = 0; y < height; y++) {
			in.readChar();			// skip over '|'

			for (int x = 0; x < width; x++) {
				c = in.readChar();      // contents of room or right edge

				// A newline ends a short row early; the rooms left in it get no doors to the
				// right.
				if (c == ROOM_START) {
					if (start != null)
						throw new BadMazeException();
					start = rooms[x][y];
				} else if (c == ROOM_END) {
					if (end != null)
						throw new BadMazeException();
					end = rooms[x][y];
				} else if (c == '\n')
					break;
				c = in.readChar();

				// The character after the last room is the outer wall, so x < width - 1 keeps x +
				// 1 in bounds.
				if (c == ROOM_DOOR && x < width - 1)
					RoomNode.markNeighbors(rooms[x][y], rooms[x + 1][y]);
			}

			// The newline was already read, so readLine here would swallow the next line.
			if (c != '\n')
				in.readLine();		// skip over '|' and newline

			in.readChar();			// skip over '+'

			if (y < height - 1) {	// Not last row
				for (int x = 0; x < width; x++) {
					c = in.readChar();

					if (c == ROOM_DOOR)
						RoomNode.markNeighbors(rooms[x][y], rooms[x][y + 1]);
					else if (c == '\n')
						break;
					in.readChar();      // skip over '+'
				}
			}

			if (c != '\n')
				in.readLine();		// skip over the rest of the line
		}

		if (start == null || end == null)
			throw new BadMazeException();

		removeEmptyRooms();
	}

	/**
	 * Breadth-first flood from the start. Rooms it never reaches become null, and reached ones go
	 * back to UNSEEN for later searches.
	 */
	private void removeEmptyRooms() {
		LinkedList<RoomNode> list = new LinkedList<RoomNode>();
		int expanded = 0;

		reset();
		start.setState(RoomNode.RoomState.SEEN);
		list.add(start);

		while (!list.isEmpty()) {
			Iterator<RoomNode> it = list.poll().getNeighbors();
			expanded++;

			while (it.hasNext()) {
				RoomNode n = it.next();
				if (n.getState() == RoomNode.RoomState.UNSEEN) {
					n.setState(RoomNode.RoomState.SEEN);
					list.offer(n);
				}
			}
		}

		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				RoomNode n = rooms[x][y];
				if (n.getState() == RoomNode.RoomState.UNSEEN) {
					if (n == end)
						throw new BadMazeException();

					rooms[x][y] = null;
				} else
					rooms[x][y].setState(RoomNode.RoomState.UNSEEN);

			}
	}

	/**
	 * Prints out a textual representation of the maze to the given stream out.
	 * It uses the following characters:
	 * Rooms: the map character of the room's state
	 * WALLS: '|', '-', '+' = horizontal and vertical walls, ' ' as room/wall split = door
	 * SPECIAL: '*' = start, 'X' = end
	 */
	public void printMaze(PrintStream out) {
		for (int x = 0; x < width; x++) {
			// A top corner is drawn if the room under it or the one to its left exists.
			if (rooms[x][0] != null || (x > 0 && rooms[x - 1][0] != null))
					out.print(ROOM_CORNER);
			else
					out.print(" ");

			if (rooms[x][0] != null)
				out.print(ROOM_HORIZ_WALL);
			else
				out.print(" ");
		}

		if (rooms[width - 1][0] != null)
			out.println(ROOM_CORNER);
		else
			out.println();

		for (int y = 0; y < height; y++) {
			if (rooms[0][y] != null)
				out.print(ROOM_VERT_WALL);
			else
				out.print(" ");

			for (int x = 0; x < width; x++) {
				RoomNode n = rooms[x][y];

				if (n == null) {
					// A removed room prints blank but still draws the left wall of an existing
					// room to its right.
					if (x < width - 1 && rooms[x + 1][y] != null)
						out.print(" |");
					else
						out.print("  ");
					continue;
				}

				if (n == start)
					out.print(ROOM_START);
				else if (n == end)
					out.print(ROOM_END);
				else
					out.print(n.getState().getMapChar());

				if (x < width - 1 && n.isAdjacentTo(rooms[x + 1][y]))
					out.print(ROOM_DOOR);
				else
					out.print(ROOM_VERT_WALL);
			}

			out.println();

			// The left corner below row y is blank only if the room above is removed and the one
			// below is removed or absent.
			if (rooms[0][y] == null && (y >= height - 1 || rooms[0][y + 1] == null))
					out.print(" ");
			else
					out.print(ROOM_CORNER);

			for (int x = 0; x < width; x++) {
				if (rooms[x][y] == null) {
					// Under a removed room, draw a wall if a room lies below, else a corner if a
					// room lies right or diagonally below-right.
					if (y < height - 1 && rooms[x][y + 1] != null)
							out.print("-+");
					else if (x < width - 1 && (rooms[x + 1][y] != null
								|| (y < height - 1 && rooms[x + 1][y + 1] != null)))
							out.print(" +");
					else
							out.print("  ");
					continue;
				}

				if (y < height - 1 && rooms[x][y].isAdjacentTo(rooms[x][y + 1]))
					out.print(ROOM_DOOR);
				else
					out.print(ROOM_HORIZ_WALL);

				// The corner is blank only when the four rooms sharing it are all joined; the null
				// checks guard the rooms below and right.
				if (x < width - 1 && y < height - 1
						&& rooms[x][y].isAdjacentTo(rooms[x + 1][y])
						&& rooms[x][y + 1] != null && rooms[x][y + 1].isAdjacentTo(rooms[x + 1][y + 1])
						&& rooms[x][y].isAdjacentTo(rooms[x][y + 1])
						&& rooms[x + 1][y] != null && rooms[x + 1][y].isAdjacentTo(rooms[x + 1][y + 1]))
					out.print(ROOM_EMPTY);
				else
					out.print(ROOM_CORNER);
			}

			out.println();
		}
	}
}
