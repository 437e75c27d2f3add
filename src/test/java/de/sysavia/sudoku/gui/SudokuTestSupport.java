/*
 * Base class and helpers for the GUI tests. Before each test it deletes the configuration tree
 * under user.home, so every test sees a first start, and after each test it disposes all windows.
 * Swing calls go through edt, which runs a task on the event thread and rethrows its exception to
 * the caller, and waitFor polls such calls for timed effects. The finders walk component trees,
 * including menu contents, to locate labels, menu items, option panes and board cells.
 */
package de.sysavia.sudoku.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Hilfen der Tests: Aufrufe im Event-Thread, Suche nach Komponenten, leeres Konfigurationsverzeichnis
 * vor jedem Test wie beim ersten Start (user.home zeigt laut pom.xml nach target/home).
 */
public abstract class SudokuTestSupport {

	/**
	 * Background colour a field has while its digit is highlighted.
	 */
	static final Color HIGHLIGHT = new Color(100, 205, 100);

	@BeforeEach
	public void firstStart() throws IOException {
		final Path dir = Paths.get(System.getProperty("user.home"), ".javabeginners");
		if (Files.exists(dir))
			try (Stream<Path> all = Files.walk(dir)) {
				// Reverse order visits children before their directory, so each directory is
				// already empty when it is deleted.
				all.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
	}

	@AfterEach
	public void closeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}

	/**
	 * Runs the task on the event thread, waits for it, rethrows any Exception it threw unchanged
	 * and otherwise returns its result; when called on the event thread itself, invokeAndWait
	 * throws an Error.
	 */
	public static <T> T edt(Callable<T> c) throws Exception {
		final AtomicReference<T> result = new AtomicReference<>();
		final AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	/** Wartet bis zu fünf Sekunden, bis die Bedingung im Event-Thread gilt. */
	public static void waitFor(BooleanSupplier cond) throws Exception {
		// 100 tries with 50 ms pauses give the five seconds; only the check runs on the event
		// thread, so the window can keep working during the sleep.
		for (int i = 0; i < 100; i++) {
			if (edt(cond::getAsBoolean))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("Bedingung nicht erreicht");
	}

	public static <T extends Component> List<T> find(Container root, Class<T> type) {
		final List<T> found = new ArrayList<>();
		// A JMenu keeps its items in a popup rather than as child components, so getMenuComponents
		// is used to reach them; the search goes depth first, adding a match before its children.
		for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	public static boolean hasLabel(Container root, String text) {
		return find(root, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
	}

	public static SudokuGUI shownGui() throws Exception {
		// Polls until a main window shows, then fetches it once more on the event thread.
		waitFor(() -> openGui() != null);
		return edt(SudokuTestSupport::openGui);
	}

	private static SudokuGUI openGui() {
		for (Frame f : Frame.getFrames())
			if (f instanceof SudokuGUI && f.isShowing())
				return (SudokuGUI) f;
		return null;
	}

	static JMenuItem menuItem(SudokuGUI gui, String text) {
		// Optional.get throws NoSuchElementException when no menu item has the given text.
		return find(gui.getJMenuBar(), JMenuItem.class).stream().filter(m -> text.equals(m.getText())).findFirst().get();
	}

	/** Wartet auf einen JOptionPane-Dialog, schließt ihn und gibt seine Meldung zurück. */
	static String dismissDialog() throws Exception {
		waitFor(() -> optionPane() != null);
		return edt(() -> {
			final JOptionPane pane = optionPane();
			// The message is read after the dialog window has been disposed.
			SwingUtilities.getWindowAncestor(pane).dispose();
			return pane.getMessage().toString();
		});
	}

	private static JOptionPane optionPane() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && !find((Container) w, JOptionPane.class).isEmpty())
				return find((Container) w, JOptionPane.class).get(0);
		return null;
	}

	/** Tippt wie ein Nutzer: Text ins Feld, dann das Loslassen der Taste. */
	static void type(Element el, String s) {
		// Emptying the field first makes replaceSelection insert s as the whole text; the release
		// event carries only the first character of s, so s must not be empty.
		el.getField().setText("");
		el.getField().replaceSelection(s);
		release(el.getField(), KeyEvent.VK_UNDEFINED, s.charAt(0));
	}

	static void release(Component c, int keyCode, char keyChar) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, keyChar));
	}

	static Element emptyCell(SudokuGUI gui) {
		return firstCell(gui, true);
	}

	static Element filledCell(SudokuGUI gui) {
		return firstCell(gui, false);
	}

	private static Element firstCell(SudokuGUI gui, boolean empty) {
		for (Element[] row : gui.getElements())
			for (Element el : row)
				if (el.getFieldText().equals("") == empty)
					return el;
		return null;
	}

	static String solution(SudokuGUI gui, Element el) {
		return Integer.toString(gui.getEngine().getResultArray()[el.getRow()][el.getCol()]);
	}
}
