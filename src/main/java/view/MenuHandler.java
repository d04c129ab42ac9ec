/*
 * Builds the window's menu bar and turns each menu click into a call on the owning
 * MazeRunnerWindow. This one listener serves every menu item. actionPerformed dispatches on the
 * clicked item's text, so the label constants also act as command keys and must stay distinct. The
 * MENUI_ constants give each menu's position and must match the order in which getMenu adds the
 * menus. Modal dialogs collect the random maze size and new colours for the room states.
 */
package view;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import proj3.AStarSearch;
import proj3.BestFirstSearch;
import proj3.BreadthFirstSearch;
import proj3.DepthFirstSearch;
import proj3.GraphSearch;
import proj3.Maze;
import proj3.RoomNode;
import proj3.extras.StepAStarSearch;
import proj3.extras.StepBestFirstSearch;
import proj3.extras.StepBreadthFirstSearch;
import proj3.extras.StepDepthFirstSearch;

public class MenuHandler implements ActionListener {
	/**
	 * Menu positions in the bar, in the order getMenu adds them. MazeRunnerWindow.repaint finds
	 * the Maze menu through MENUI_MAZE.
	 */
	public static final int MENUI_FILE = 0;
	public static final int MENUI_MAZE = 1;
	public static final int MENUI_VIEW = 2;
	public static final int MENUI_ALG = 3;

	/**
	 * Labels are shown to the user and are also compared against the clicked item's text in
	 * actionPerformed, so changing one changes both.
	 */
	private static final String MENU_FILE = "File";
	private static final String MENU_MAZE = "Maze";
	private static final String MENU_VIEW = "View";
	private static final String MENU_ALG = "Algorithm";

	private static final String MENU_FILE_RANDOM = "New Random Maze...";
	private static final String MENU_FILE_OPEN = "Open...";
	private static final String MENU_FILE_PRINT = "Print to File...";
	private static final String MENU_FILE_EXIT = "Exit";

	private static final String MENU_MAZE_NEXT = "Next Step";
	private static final String MENU_MAZE_GO = "Go";
	private static final String MENU_MAZE_RESET = "Reset";

	private static final String MENU_VIEW_SHOW_ROOM_COLORS = "Show Room Colors";
	private static final String MENU_VIEW_SHOW_CORNERS = "Show Corners";
	private static final String MENU_VIEW_EDIT_COLORS = "Edit Colors";

	private static final String MENU_ALG_DFS = "Depth First";
	private static final String MENU_ALG_BFS = "Breadth First";
	private static final String MENU_ALG_BEST = "Best First";
	private static final String MENU_ALG_ASTAR = "A*";
	private static final String MENU_ALG_STEP_DFS = "Step Depth First";
	private static final String MENU_ALG_STEP_BFS = "Step Breadth First";
	private static final String MENU_ALG_STEP_BEST = "Step Best First";
	private static final String MENU_ALG_STEP_ASTAR = "Step A*";

	/**
	 * KeyEvent codes used as mnemonics. File items also use them with Ctrl as accelerators, so
	 * Ctrl+N opens the random maze dialog.
	 */
	private static final int MNEMONIC_FILE_RANDOM = KeyEvent.VK_N;
	private static final int MNEMONIC_FILE_OPEN = KeyEvent.VK_O;
	private static final int MNEMONIC_FILE_PRINT = KeyEvent.VK_P;
	private static final int MNEMONIC_FILE_EXIT = KeyEvent.VK_X;

	private static final int MNEMONIC_MAZE_NEXT = KeyEvent.VK_N;
	private static final int MNEMONIC_MAZE_GO = KeyEvent.VK_G;
	private static final int MNEMONIC_MAZE_RESET = KeyEvent.VK_R;

	private static final int MNEMONIC_VIEW_SHOW_ROOM_COLORS = KeyEvent.VK_S;
	private static final int MNEMONIC_VIEW_SHOW_CORNERS = KeyEvent.VK_C;
	private static final int MNEMONIC_VIEW_EDIT_COLORS = KeyEvent.VK_E;

	private static final int MNEMONIC_ALG_DFS = KeyEvent.VK_D;
	private static final int MNEMONIC_ALG_BFS = KeyEvent.VK_B;
	private static final int MNEMONIC_ALG_BEST = KeyEvent.VK_E;
	private static final int MNEMONIC_ALG_ASTAR = KeyEvent.VK_A;
	private static final int MNEMONIC_ALG_STEP_DFS = KeyEvent.VK_E;
	private static final int MNEMONIC_ALG_STEP_BFS = KeyEvent.VK_R;
	private static final int MNEMONIC_ALG_STEP_BEST = KeyEvent.VK_T;
	private static final int MNEMONIC_ALG_STEP_ASTAR = KeyEvent.VK_S;

	/**
	 * Window that carries out every command.
	 */
	private MazeRunnerWindow parent;

	public MenuHandler(MazeRunnerWindow parent) {
		this.parent = parent;
	}

	/**
	 * gs decides which algorithm radio item starts selected; it is read only here.
	 */
	public JMenuBar getMenu(GraphSearch gs) {
		JMenuBar menuBar = new JMenuBar();

		// File Menu
		JMenu menu = new JMenu(MENU_FILE);

		JMenuItem item = new JMenuItem(MENU_FILE_RANDOM, MNEMONIC_FILE_RANDOM);
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(MNEMONIC_FILE_RANDOM, KeyEvent.CTRL_DOWN_MASK));
		menu.add(item);

		item = new JMenuItem(MENU_FILE_OPEN, MNEMONIC_FILE_OPEN);
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(MNEMONIC_FILE_OPEN, KeyEvent.CTRL_DOWN_MASK));
		menu.add(item);
		
		item = new JMenuItem(MENU_FILE_PRINT, MNEMONIC_FILE_PRINT);
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(MNEMONIC_FILE_PRINT, KeyEvent.CTRL_DOWN_MASK));
		menu.add(item);
		
		menu.addSeparator();

		item = new JMenuItem(MENU_FILE_EXIT, MNEMONIC_FILE_EXIT);
		item.addActionListener(this);
		menu.add(item);

		menuBar.add(menu);

		// Maze Menu
		menu = new JMenu(MENU_MAZE);

		// Next Step and Go must stay the first two Maze items, because MazeRunnerWindow.repaint
		// enables them by component index 0 and 1.
		item = new JMenuItem(MENU_MAZE_NEXT, MNEMONIC_MAZE_NEXT);
		item.addActionListener(this);
		// Function keys with no modifier: F6 steps, F5 runs to the end and F2 resets.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
		menu.add(item);

		item = new JMenuItem(MENU_MAZE_GO, MNEMONIC_MAZE_GO);
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		menu.add(item);

		menu.addSeparator();

		item = new JMenuItem(MENU_MAZE_RESET, MNEMONIC_MAZE_RESET);
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		menu.add(item);

		menuBar.add(menu);

		// View Menu
		menu = new JMenu(MENU_VIEW);
		
		item = new JCheckBoxMenuItem(MENU_VIEW_SHOW_ROOM_COLORS);
		item.setMnemonic(MNEMONIC_VIEW_SHOW_ROOM_COLORS);
		// Starts checked. Each click passes the item's new check state to the window.
		item.setSelected(true);
		item.addActionListener(this);
		menu.add(item);
		
		item = new JMenuItem(MENU_VIEW_EDIT_COLORS);
		item.setMnemonic(MNEMONIC_VIEW_EDIT_COLORS);
		item.addActionListener(this);
		menu.add(item);
		
		item = new JCheckBoxMenuItem(MENU_VIEW_SHOW_CORNERS);
		item.setMnemonic(MNEMONIC_VIEW_SHOW_CORNERS);
		item.setSelected(true);
		item.addActionListener(this);
		menu.add(item);

		menuBar.add(menu);

		// Algorithm Menu
		menu = new JMenu(MENU_ALG);
		{
			// One ButtonGroup spans both plain and step items, so exactly one algorithm radio item
			// is selected at a time.
			ButtonGroup group = new ButtonGroup();
			item = new JRadioButtonMenuItem(MENU_ALG_DFS);
			item.setMnemonic(MNEMONIC_ALG_DFS);
			item.addActionListener(this);
			item.setEnabled(true);
			// Each item starts selected when gs is an instance of its class.
			item.setSelected(gs instanceof DepthFirstSearch);
			group.add(item);
			menu.add(item);

			item = new JRadioButtonMenuItem(MENU_ALG_BFS);
			item.setMnemonic(MNEMONIC_ALG_BFS);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof BreadthFirstSearch);
			group.add(item);
			menu.add(item);
			
			item = new JRadioButtonMenuItem(MENU_ALG_BEST);
			item.setMnemonic(MNEMONIC_ALG_BEST);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof BestFirstSearch);
			group.add(item);
			menu.add(item);
			
			item = new JRadioButtonMenuItem(MENU_ALG_ASTAR);
			item.setMnemonic(MNEMONIC_ALG_ASTAR);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof AStarSearch);
			group.add(item);
			menu.add(item);
			
			menu.addSeparator();
			
			item = new JRadioButtonMenuItem(MENU_ALG_STEP_DFS);
			item.setMnemonic(MNEMONIC_ALG_STEP_DFS);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof StepDepthFirstSearch);
			group.add(item);
			menu.add(item);

			item = new JRadioButtonMenuItem(MENU_ALG_STEP_BFS);
			item.setMnemonic(MNEMONIC_ALG_STEP_BFS);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof StepBreadthFirstSearch);
			group.add(item);
			menu.add(item);
			
			item = new JRadioButtonMenuItem(MENU_ALG_STEP_BEST);
			item.setMnemonic(MNEMONIC_ALG_STEP_BEST);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof StepBestFirstSearch);
			group.add(item);
			menu.add(item);
			
			item = new JRadioButtonMenuItem(MENU_ALG_STEP_ASTAR);
			item.setMnemonic(MNEMONIC_ALG_STEP_ASTAR);
			item.addActionListener(this);
			item.setEnabled(true);
			item.setSelected(gs instanceof StepAStarSearch);
			group.add(item);
			menu.add(item);
		}
		menuBar.add(menu);

		return menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		// Every source that reaches this listener is a JMenuItem, since ColorButton has its own
		// listener, so the cast holds. The item's text then chooses the command.
		JMenuItem source = (JMenuItem) e.getSource();
		String action = source.getText();
		if (action.equals(MENU_FILE_OPEN))
			parent.openMaze();
		else if (action.equals(MENU_FILE_RANDOM)) {
			Maze m = parent.getMaze(); 
			JFormattedTextField txtWidth = new JFormattedTextField();
			JFormattedTextField txtHeight = new JFormattedTextField();
			JFormattedTextField txtCycles = new JFormattedTextField();
			// The fields start at the current maze size with zero extra cycles.
			txtWidth.setValue(m.getWidth());
			txtHeight.setValue(m.getHeight());
			txtCycles.setValue(0);
			Object[] objects = { "Width:", txtWidth, "Height:", txtHeight, "Cycles:", txtCycles };
			// createDialog makes a modal dialog, so setVisible blocks until the user closes it and
			// getValue then reports the choice.
			JOptionPane mazeDialog = new JOptionPane(objects, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			mazeDialog.createDialog(null, "New Random Maze").setVisible(true);
			// Value is null when the dialog is closed without choosing a button
			Object mazeValue = mazeDialog.getValue();
			// Cancel returns CANCEL_OPTION, so only OK goes on to build a maze.
			if (mazeValue instanceof Integer && (Integer) mazeValue == JOptionPane.OK_OPTION) {
				// The typed text is parsed directly. Text that is not an integer makes parseInt
				// throw NumberFormatException, and no maze is made.
				int width = Integer.parseInt(txtWidth.getText());
				int height = Integer.parseInt(txtHeight.getText());
				int cycles = Integer.parseInt(txtCycles.getText());
				parent.randomMaze(width, height, cycles);
			}

		} else if (action.equals(MENU_FILE_PRINT))
			parent.printMaze();

		else if (action.equals(MENU_FILE_EXIT))
			parent.quit();

		else if (action.equals(MENU_MAZE_NEXT))
			parent.advanceSearch();
		else if (action.equals(MENU_MAZE_GO))
			parent.finishSearch();
		else if (action.equals(MENU_MAZE_RESET))
			parent.resetMaze();
		
		else if(action.equals(MENU_VIEW_SHOW_ROOM_COLORS))
			parent.setShowRoomColors(source.isSelected());
		else if(action.equals(MENU_VIEW_EDIT_COLORS)){
			// Each button starts with the current colour of its state. Colours picked in the
			// dialog stay in the buttons until OK is pressed.
			ColorButton seen 		= new ColorButton(RoomNode.RoomState.SEEN.getColor());
			ColorButton unseen 		= new ColorButton(RoomNode.RoomState.UNSEEN.getColor());
			ColorButton path 		= new ColorButton(RoomNode.RoomState.ON_PATH.getColor());
			ColorButton open 		= new ColorButton(RoomNode.RoomState.IN_OPEN_LIST.getColor());
			Object[] objects = {"Seen:", seen, "Unseen:", unseen, "On Path:", path, "Open List:", open};
			JOptionPane editColorDialog = new JOptionPane(objects, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			editColorDialog.createDialog(null, "Edit Colors").setVisible(true);
			Object colorValue = editColorDialog.getValue();
			// The state colours change only on OK, and repaint then shows them. Cancelling
			// discards every pick made in the dialog.
			if(colorValue instanceof Integer && (Integer)colorValue == JOptionPane.OK_OPTION){
				RoomNode.RoomState.SEEN.setColor(seen.getColor());
				RoomNode.RoomState.UNSEEN.setColor(unseen.getColor());
				RoomNode.RoomState.ON_PATH.setColor(path.getColor());
				RoomNode.RoomState.IN_OPEN_LIST.setColor(open.getColor());
				parent.repaint();
			}
		}
		else if(action.equals(MENU_VIEW_SHOW_CORNERS))
			parent.setShowCorners(source.isSelected());

		else if (action.equals(MENU_ALG_DFS))
			parent.setAlgorithm(new DepthFirstSearch());
		else if (action.equals(MENU_ALG_BFS))
			parent.setAlgorithm(new BreadthFirstSearch());
		else if (action.equals(MENU_ALG_BEST))
			parent.setAlgorithm(new BestFirstSearch());
		else if (action.equals(MENU_ALG_ASTAR))
			parent.setAlgorithm(new AStarSearch());
		else if (action.equals(MENU_ALG_STEP_DFS))
			parent.setAlgorithm(new StepDepthFirstSearch());
		else if (action.equals(MENU_ALG_STEP_BFS))
			parent.setAlgorithm(new StepBreadthFirstSearch());
		else if (action.equals(MENU_ALG_STEP_BEST))
			parent.setAlgorithm(new StepBestFirstSearch());
		else if (action.equals(MENU_ALG_STEP_ASTAR))
			parent.setAlgorithm(new StepAStarSearch());
	}

	/**
	 * Colour swatch button whose background shows the colour it holds. Clicking it opens a
	 * JColorChooser seeded with that colour.
	 */
	private class ColorButton extends JButton implements ActionListener {
		private Color color;
		
		public ColorButton(Color c){
			// The spaces give the button some width without visible text.
			super("   ");
			color = c;
			setBackground(color);
			addActionListener(this);
		}
		
		public Color getColor(){
			return color;
		}
		
		public void actionPerformed(ActionEvent e){
			Color chosen = JColorChooser.showDialog(null, "Pick Color", color);
			// Keep the previous color if the chooser was cancelled
			if(chosen != null)
				color = chosen;
			// The background is refreshed so the swatch shows the colour now held.
			setBackground(color);
		}
	}
}
