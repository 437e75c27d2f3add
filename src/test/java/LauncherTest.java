/*
 * Checks that both entry points, the main class and the default-package launcher, open a showing
 * main window with a new puzzle, and that a first start prints diagnostics and creates the
 * configuration files. The superclass empties the configuration directory before every test and
 * disposes all windows afterwards, so each test here is a real first start.
 */
import static de.sysavia.sudoku.gui.SudokuTestSupport.edt;
import static de.sysavia.sudoku.gui.SudokuTestSupport.hasLabel;
import static de.sysavia.sudoku.gui.SudokuTestSupport.shownGui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sysavia.sudoku.gui.SudokuGUI;
import de.sysavia.sudoku.gui.SudokuTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** Beide Starter öffnen das Fenster mit einem neuen Rätsel. */
class LauncherTest extends SudokuTestSupport {

	@Test
	void mainClassPrintsDiagnosticsAndCreatesConfigOnFirstStart() throws Exception {
		// Standard output goes to an autoflushing buffer until the window shows, and the finally
		// block restores it even if the window never appears, so later output is not swallowed.
		final PrintStream out = System.out;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		final SudokuGUI gui;
		try {
			de.sysavia.sudoku.Sudoku.main(new String[0]);
			gui = shownGui();
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains("Starting Sudoku 0.9.0, build: 20210719-1"));
		assertTrue(buf.toString().contains("JAVA-VERSION: "));
		assertEquals("Sudoku", gui.getTitle());
		// 51 of 81 filled cells means 30 blanks, the same value the configuration file is then
		// expected to hold for difficulty.
		assertTrue(hasLabel(gui, "ausgefüllt: 51|81"));
		assertTrue(hasLabel(gui, "Fehler: 0"));

		final Properties config = new Properties();
		final File dir = new File(System.getProperty("user.home"), ".javabeginners/Sudoku");
		// im Event-Thread gelesen, damit kein Schreiben des Fensters dazwischenkommt
		edt(() -> {
			try (FileInputStream in = new FileInputStream(new File(dir, "config"))) {
				config.loadFromXML(in);
			}
			return null;
		});
		assertEquals(8, config.size());
		assertEquals("30", config.getProperty("difficulty"));
		final File state = new File(dir, "stateFile");
		assertTrue(state.isFile());
		// On a first start the state file exists but is empty.
		assertEquals(0, state.length());
	}

	@Test
	void defaultPackageLauncherOpensTheSameWindow() throws Exception {
		Sudoku.main(new String[0]);
		final SudokuGUI gui = shownGui();
		assertEquals("Sudoku", gui.getTitle());
		assertTrue(hasLabel(gui, "ausgefüllt: 51|81"));
	}
}
