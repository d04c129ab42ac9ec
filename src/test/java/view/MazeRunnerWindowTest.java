/*
 * Drives the maze window through its menu items, as a user would. Before each test a new window is
 * built on the event thread, holding the sample maze and step breadth first search. click runs an
 * item on the event thread and waits for it, so any modal dialog it opens must be answered by a
 * timer that answer started beforehand. Results are read from room states, from the status bar's
 * labels or from pixels of a freshly painted MazeView. Room colours and view settings outlive the
 * window, so the tests that change them change them back.
 */
package view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import proj3.Maze;
import proj3.MazeRunner;
import proj3.RoomNode;
import proj3.RoomNode.RoomState;
import proj3.extras.StepBreadthFirstSearch;

/**
 * Drives the window through its menus under a display (Xvfb in CI).
 */
@Timeout(60)
class MazeRunnerWindowTest {
	@TempDir
	Path dir;

	MazeRunnerWindow w;

	@BeforeEach
	void open() throws Exception {
		// invokeAndWait makes w ready before the test body runs.
		SwingUtilities.invokeAndWait(() -> w = new MazeRunnerWindow(new Maze("mazes/sample.txt"), new StepBreadthFirstSearch()));
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Every window is disposed, including dialogs and any frame a test opened, so none
			// carries into the next test.
			for (Window x : Window.getWindows())
				x.dispose();
		});
	}

	/**
	 * Searches depth first through nested containers; a container that matches is added before its
	 * own children are searched.
	 */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component x : c.getComponents()) {
			if (type.isInstance(x))
				found.add(type.cast(x));
			if (x instanceof Container)
				found.addAll(all((Container) x, type));
		}
		return found;
	}

	/**
	 * Once a window holding a component of this type shows, hands that component to action on the
	 * event thread, as a user answering a modal dialog.
	 */
	static <T> void answer(Class<T> type, Consumer<T> action) {
		// A Swing timer fires on the event thread, and a modal dialog keeps that thread
		// dispatching events. The timer can therefore act while click is still blocked on the
		// dialog, which is why it must be started before that click.
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window x : Window.getWindows()) {
				List<T> found = x.isShowing() ? all(x, type) : List.of();
				if (!found.isEmpty()) {
					// Stopped before acting, so the action runs once even when it opens further
					// dialogs.
					t.stop();
					action.accept(found.get(0));
					return;
				}
			}
		});
		t.start();
	}

	JMenuItem item(String text) {
		for (int i = 0; i < w.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = w.getJMenuBar().getMenu(i);
			// getItem returns null for entries that aren't menu items, such as separators.
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && menu.getItem(j).getText().equals(text))
					return menu.getItem(j);
		}
		throw new AssertionError("no menu item " + text);
	}

	void click(String text) throws Exception {
		JMenuItem i = item(text);
		SwingUtilities.invokeAndWait(i::doClick);
	}

	String status() {
		StringBuilder s = new StringBuilder();
		// Every label is followed by '|', so a test can match neighbouring labels such as "2
		// expanded|BFS (S)".
		for (JLabel l : all(all(w.getContentPane(), StatusBar.class).get(0), JLabel.class))
			s.append(l.getText()).append('|');
		return s.toString();
	}

	int count(RoomState state) {
		int n = 0;
		// Rooms the start can't reach are null and are skipped.
		for (RoomNode[] column : w.getMaze().getRooms())
			for (RoomNode r : column)
				if (r != null && r.getState() == state)
					n++;
		return n;
	}

	void assertSolved() {
		Maze m = w.getMaze();
		List<RoomNode> path = m.getStart().getPath();
		assertSame(m.getEnd(), path.get(path.size() - 1));
		for (int i = 1; i < path.size(); i++)
			assertTrue(path.get(i - 1).isAdjacentTo(path.get(i)));
		// Equal counts mean no room off the path is marked as on it.
		assertEquals(path.size(), count(RoomState.ON_PATH));
	}

	@Test
	void nextStepExpandsOneRoomAndGoFinishes() throws Exception {
		click("Next Step");
		assertEquals(1, count(RoomState.SEEN));
		click("Next Step");
		assertEquals(2, count(RoomState.SEEN));
		assertTrue(status().contains("2 expanded|BFS (S)"), status());

		click("Go");
		assertSolved();
		assertFalse(item("Next Step").isEnabled());
		assertFalse(item("Go").isEnabled());

		click("Breadth First");
		// Choosing plain breadth first clears the marks, and only Go is enabled for it.
		assertEquals(0, count(RoomState.ON_PATH));
		assertFalse(item("Next Step").isEnabled());
		assertTrue(item("Go").isEnabled());
		click("Go");
		assertSolved();
	}

	@Test
	void resetClearsTheMarksAndAnotherAlgorithmClassResets() throws Exception {
		click("Go");
		click("Reset");
		assertEquals(0, count(RoomState.ON_PATH) + count(RoomState.IN_OPEN_LIST));
		assertTrue(item("Next Step").isEnabled());
		click("Go");
		assertSolved();

		click("Step Breadth First");
		// Choosing the current algorithm again keeps the solved marks, while a different class
		// resets the maze.
		assertSame(RoomState.ON_PATH, w.getMaze().getEnd().getState());
		click("Step Depth First");
		assertSame(RoomState.UNSEEN, w.getMaze().getEnd().getState());
		click("Go");
		assertSolved();
	}

	@Test
	void aNewRandomMazeIsSearched() throws Exception {
		answer(JOptionPane.class, pane -> {
			List<JFormattedTextField> fields = all(pane, JFormattedTextField.class);
			fields.get(0).setText("7");
			fields.get(1).setText("5");
			fields.get(2).setText("2");
			pane.setValue(JOptionPane.OK_OPTION);
		});
		click("New Random Maze...");
		assertEquals(7, w.getMaze().getWidth());
		assertEquals(5, w.getMaze().getHeight());
		click("Go");
		assertSolved();
		// The end is the bottom right room, (width-1, height-1).
		assertSame(w.getMaze().getRooms()[6][4], w.getMaze().getEnd());
	}

	@Test
	void anOpenedMazeIsSearched() throws Exception {
		File f = Files.writeString(dir.resolve("small.txt"), "3 2\n+-+-+-+\n|*    |\n+-+ +-+\n|    X|\n+-+-+-+\n").toFile();
		answer(JFileChooser.class, chooser -> {
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
		click("Open...");
		assertEquals(3, w.getMaze().getWidth());
		click("Go");
		assertSolved();
		// Only room (1,0) has a door downward, so the route is (0,0), (1,0), (1,1), (2,1): four
		// rooms.
		assertEquals(4, count(RoomState.ON_PATH));
	}

	@Test
	void printsThePictureOrShowsAnError() throws Exception {
		click("Go");
		File pic = dir.resolve("pic.txt").toFile();
		answer(JFileChooser.class, chooser -> {
			chooser.setSelectedFile(pic);
			chooser.approveSelection();
		});
		click("Print to File...");
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		w.getMaze().printMaze(new PrintStream(expected, true));
		assertEquals(expected.toString(), Files.readString(pic.toPath()));

		List<Object> errors = new ArrayList<Object>();
		answer(JFileChooser.class, chooser -> {
			// This timer is registered only after the chooser is answered, so it catches the error
			// dialog raised by the failed write.
			answer(JOptionPane.class, pane -> {
				errors.add(pane.getMessage());
				pane.setValue(JOptionPane.OK_OPTION);
			});
			chooser.setSelectedFile(new File(dir.toFile(), "no/such/pic.txt"));
			chooser.approveSelection();
		});
		click("Print to File...");
		assertEquals(List.of("Error writing to file"), errors);
	}

	/**
	 * Draws the window's maze as MazeView does, with the current View settings.
	 */
	int pixel(int x, int y) {
		// A new view on the same maze reflects the current View settings and is painted off
		// screen, so single pixels can be read.
		MazeView view = new MazeView(w.getMaze());
		BufferedImage img = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
		view.paintComponent(img.getGraphics());
		return img.getRGB(x, y);
	}

	@Test
	void viewTogglesRoomColorsAndCorners() throws Exception {
		click("Next Step");
		// The start room (0,0) is drawn from (1,1); it has a door to its right.
		int inside = pixel(6, 6), corner = pixel(20, 2);
		assertEquals(RoomState.SEEN.getColor().getRGB(), inside);
		assertEquals(Color.BLACK.getRGB(), corner);

		// Each toggle is clicked twice, so the setting ends as it started.
		click("Show Room Colors");
		assertEquals(RoomView.ROOM_COLOR.getRGB(), pixel(6, 6));
		click("Show Room Colors");
		assertEquals(inside, pixel(6, 6));

		click("Show Corners");
		// With corners hidden, the corner pixel takes the start room's seen colour.
		assertEquals(inside, pixel(20, 2));
		click("Show Corners");
		assertEquals(corner, pixel(20, 2));
	}

	/**
	 * Picks red for seen rooms in the colour chooser, then answers the Edit Colors dialog.
	 */
	void editSeenColor(int answer) throws Exception {
		answer(JOptionPane.class, pane -> {
			// This timer is started before the first button is clicked, because that click blocks
			// in the colour chooser's modal dialog.
			answer(JColorChooser.class, chooser -> {
				chooser.setColor(Color.RED);
				SwingUtilities.getRootPane(chooser).getDefaultButton().doClick();
			});
			all(pane, JButton.class).get(0).doClick();
			// Setting the value closes Edit Colors with the given answer.
			pane.setValue(answer);
		});
		click("Edit Colors");
	}

	@Test
	void editColorsAppliesOnOkOnly() throws Exception {
		Color seen = RoomState.SEEN.getColor();
		try {
			editSeenColor(JOptionPane.CANCEL_OPTION);
			assertEquals(seen, RoomState.SEEN.getColor());
			editSeenColor(JOptionPane.OK_OPTION);
			assertEquals(Color.RED, RoomState.SEEN.getColor());
		} finally {
			// The colour belongs to the enum constant, so it is restored even when an assertion
			// fails.
			RoomState.SEEN.setColor(seen);
		}
	}

	@Test
	void visOpensTheWindowOnTheSolvedMaze() throws Exception {
		// With -vis, main opens its own frame. The loop switches w to the showing frame other than
		// the old w, and close later disposes both.
		MazeRunner.main(new String[] { "astar", "-input", "mazes/sample.txt", "-vis" });
		for (Frame f : Frame.getFrames())
			if (f != w && f.isShowing())
				w = (MazeRunnerWindow) f;
		assertTrue(status().contains("A*"), status());
		assertSolved();
	}
}
