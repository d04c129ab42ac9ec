/*
 * Main Swing frame. It shows a MazeView in a scroll pane with a StatusBar beneath it, and it
 * carries out the commands MenuHandler sends. Step searches (StepGraphSearch) run one advance per
 * Next, or repeatedly for Go; other searches run whole through search. Loading or generating a
 * maze, resetting, or switching to a different search class clears the maze, and a step search is
 * then given the start and end again. repaint keeps the Maze menu's enabled items and the status
 * bar in step with the current state.
 */
package view;

import java.awt.BorderLayout;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import proj3.GraphSearch;
import proj3.Maze;
import proj3.RoomNode;
import proj3.extras.StepGraphSearch;
import proj3.mazegen.RandomMaze;

public class MazeRunnerWindow extends JFrame {

	private JScrollPane pane = new JScrollPane();
	private MazeView m;
	private GraphSearch gs;
	private StatusBar statusBar;
	public JFileChooser fileChooser;

	public MazeRunnerWindow(Maze maze, GraphSearch gs) {
		super("MazeRunner");

		m = new MazeView(maze);
		statusBar = new StatusBar();
		MenuHandler mh = new MenuHandler(this);
		// The menu bar is installed before setAlgorithm, because setAlgorithm calls repaint, which
		// reads the Maze menu from the bar.
		JMenuBar menu = mh.getMenu(gs);

		setJMenuBar(menu);
		setAlgorithm(gs);

		pane.setViewportView(m);
		pane.setMaximumSize(m.getSize());
		getContentPane().add(pane, BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		pack();
		setVisible(true);
		repaint();
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		fileChooser = new JFileChooser();
		fileChooser.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".txt"))
					return true;
				return false;
			}

			@Override
			public String getDescription() {
				return "Text Documents (*.txt)";
			}
		});
	}

	public Maze getMaze() {
		return m.getMaze();
	}

	public void quit() {
		dispose();
		System.exit(0);
	}

	public void advanceSearch() {
		if (gs instanceof StepGraphSearch) {
			((StepGraphSearch) gs).advance();
		} else {
			JOptionPane.showMessageDialog(null, gs + " doesn't support Next.", "Uh-oh", JOptionPane.ERROR_MESSAGE);
			System.err.println("advance() called on non Step-by-step algorithm.");
		}
		repaint();
	}

	public void finishSearch() {
		if(gs instanceof StepGraphSearch){
			StepGraphSearch sgs = (StepGraphSearch) gs;
			while(!sgs.advance());
		} else {
			Maze maze = m.getMaze();
			gs.search(maze.getStart(), maze.getEnd());
		}
		repaint();
	}

	public void setAlgorithm(GraphSearch gs) {
		Maze maze = m.getMaze();
		// The maze is reset only when the search class changes; choosing the same class again
		// keeps the current marks.
		if (this.gs != null && this.gs.getClass() != gs.getClass()) {
			resetMaze();
		}
		this.gs = gs;
		repaint();
		if(gs instanceof StepGraphSearch){
			StepGraphSearch sgs = (StepGraphSearch) gs;
			// A step search needs its endpoints before its first advance.
			sgs.setStartAndEnd(maze.getStart(), maze.getEnd());
		}
	}
	
	public void resetMaze() {
		m.getMaze().reset();
		if(gs instanceof StepGraphSearch){
			Maze maze = m.getMaze();
			((StepGraphSearch) gs).setStartAndEnd(maze.getStart(), maze.getEnd());
		}
		repaint();
	}

	public void openMaze() {
		if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			// Builds the maze from the chosen file's path.
			Maze maze = new Maze(fileChooser.getSelectedFile().getPath());
			m.setMaze(maze);
			pack();
			// resetMaze runs after setMaze so that a step search is bound to the new maze's start
			// and end.
			resetMaze();
		}
	}
	
	public void printMaze(){
		if(fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION){
			try{
				// Any failure while opening or writing the file is reported in a dialog rather
				// than thrown.
				m.getMaze().printMaze(new PrintStream(fileChooser.getSelectedFile().getPath()));
			} catch(Exception e) {
				JOptionPane.showMessageDialog(null, "Error writing to file", "File I/O Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void repaint() {
		super.repaint();
		JMenu menu = getJMenuBar().getMenu(MenuHandler.MENUI_MAZE);
		// A start room marked ON_PATH is taken as a finished search, so Next and Go (menu
		// components 0 and 1) are disabled. Otherwise Next is enabled only for step searches.
		if (m.getMaze().getStart().getState() == RoomNode.RoomState.ON_PATH) {
			menu.getMenuComponent(0).setEnabled(false);
			menu.getMenuComponent(1).setEnabled(false);
		} else {
			menu.getMenuComponent(0).setEnabled(gs instanceof StepGraphSearch);
			menu.getMenuComponent(1).setEnabled(true);
		}
		statusBar.setNodeCount(gs.getLastExpandedNodeCount());
		statusBar.setAlgorithm(gs);
	}

	public void setShowRoomColors(boolean b) {
		RoomView.setShowRoomColors(b);
		repaint();
	}

	public void setShowCorners(boolean b){
		RoomView.setShowCorners(b);
		repaint();
	}
	public void randomMaze(int width, int height, int cycles){
		// Uses the same replace-then-reset order as openMaze.
		Maze maze = RandomMaze.generateRandomMaze(width, height, cycles);
		m.setMaze(maze);
		pack();
		resetMaze();
	}
}
