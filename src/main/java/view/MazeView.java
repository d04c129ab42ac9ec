/*
 * Panel that paints each room of its Maze through RoomView. The grid is centred when the panel is
 * larger than its preferred size, and a 1-pixel margin is kept around it. setMaze sizes the panel
 * to the maze.
 */
package view;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import proj3.Maze;
import proj3.RoomNode;

public class MazeView extends JPanel {

	private Maze m;

	public MazeView(Maze m) {
		setMaze(m);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Dimension size = getSize();
		Dimension pref = getPreferredSize();
		if (size.width > pref.width)
			g.translate((size.width - pref.width) / 2, 0);
		if (size.height > pref.height)
			g.translate(0, (size.height - pref.height) / 2);
		g.translate(1, 1);

		RoomNode[][] rooms = m.getRooms();

		for (int y = 0; y < m.getHeight(); ++y) {
			for (int x = 0; x < m.getWidth(); ++x) {
				RoomNode n = rooms[x][y];
				// RoomView's wall flags for the sides drawn with a double wall
				int dbl = 0;
				// A side counts as outer when it lies on the grid edge or faces a null room (a
				// hole).
				if (x == 0 || rooms[x - 1][y] == null)
					dbl |= RoomView.ROOMVIEW_WESTWALL;
				if (x == m.getWidth() - 1 || rooms[x + 1][y] == null)
					dbl |= RoomView.ROOMVIEW_EASTWALL;
				if (y == 0 || rooms[x][y - 1] == null)
					dbl |= RoomView.ROOMVIEW_NORTHWALL;
				if (y == m.getHeight() - 1 || rooms[x][y + 1] == null)
					dbl |= RoomView.ROOMVIEW_SOUTHWALL;
				if (n != null)
					RoomView.paintRoom(g, n, dbl);
			}
		}
	}

	public Maze getMaze() {
		return m;
	}

	public void setMaze(Maze m) {
		this.m = m;
		// The extra 2 pixels make room for the 1-pixel translate in paintComponent and the
		// matching margin on the far side.
		Dimension size = new Dimension(m.getWidth() * RoomView.WIDTH + 2, m.getHeight() * RoomView.HEIGHT + 2);
		setSize(size);
		setPreferredSize(size);
	}
}
