/*
 * Drives the File and Help menu entries and the difficulty slider, finding menu items by their
 * German labels on windows built in the event thread. After each action the tests compare the
 * board, the engine arrays and the files on disk. A new puzzle clears marks, highlights and the
 * mistake count, saving writes one line per cell and loading restores both start and solution, and
 * completing or solving shows the solution. Printing must fit the board on one page, and the about
 * dialog must show icon, version and licence.
 */
package de.sysavia.sudoku.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sysavia.sudoku.Config;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Die Einträge des Datei- und Hilfe-Menüs und der Schwierigkeitsregler. */
class MenuTest extends SudokuTestSupport {

	@Test
	void newPuzzleResetsHintsColoursAndMistakes() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final byte[][] old = gui.getEngine().getStartArray();
			gui.getElements()[4][4].getLabel().setText("<html>5</html>");
			gui.highlightNumber(gui.getElements()[0][0].getFieldText());
			find(gui, StatusBar.class).get(0).setMistakeCount(3);
			menuItem(gui, "Neu").doClick();
			// The new puzzle must come with a different start array object, and 51 filled cells
			// matches the default of 30 blanks.
			assertNotSame(old, gui.getEngine().getStartArray());
			assertEquals(51, gui.getFilledCellsCount());
			assertTrue(hasLabel(gui, "Fehler: 0"));
			for (Element[] row : gui.getElements())
				for (Element el : row) {
					assertEquals("<html> </html>", el.getLabel().getText());
					assertFalse(HIGHLIGHT.equals(el.getField().getBackground()));
				}
			return null;
		});
	}

	@Test
	void saveWritesTheStateFileAndLoadRestoresBoardAndSolution() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		// Load runs through invokeLater because it opens a modal message dialog, which would block
		// a call through edt until closed; dismissDialog closes it from this thread.
		SwingUtilities.invokeLater(() -> menuItem(gui, "Laden").doClick());
		assertTrue(dismissDialog().startsWith("Es ist noch kein Sudoku gespeichert."));

		final byte[][] result = gui.getEngine().getResultArray();
		final String[] shown = edt(() -> {
			final Element cell = emptyCell(gui);
			cell.setFieldText(solution(gui, cell));
			menuItem(gui, "Speichern").doClick();
			return board(gui);
		});
		final List<String> lines = Files.readAllLines(Paths.get(Config.SAVE_FILE.value));
		assertEquals(81, lines.size());
		for (int i = 0; i < 81; i++)
			assertEquals((shown[i].equals("") ? " " : shown[i]) + result[i / 9][i % 9], lines.get(i));

		edt(() -> {
			menuItem(gui, "Neu").doClick();
			menuItem(gui, "Laden").doClick();
			assertArrayEquals(shown, board(gui));
			assertArrayEquals(result, gui.getEngine().getResultArray());
			for (int i = 0; i < 81; i++)
				assertEquals(shown[i].equals("") ? -1 : Byte.parseByte(shown[i]), gui.getEngine().getStartArray()[i / 9][i % 9]);
			return null;
		});
	}

	/**
	 * Collects the field texts row by row, so index i is row i / 9 and column i % 9.
	 */
	private static String[] board(SudokuGUI gui) {
		final String[] texts = new String[81];
		for (int i = 0; i < 81; i++)
			texts[i] = gui.getElements()[i / 9][i % 9].getFieldText();
		return texts;
	}

	@Test
	void completeShowsTheSolutionOnTheBoard() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			menuItem(gui, "Vervollständigen").doClick();
			for (Element[] row : gui.getElements())
				for (Element el : row)
					assertEquals(solution(gui, el), el.getFieldText());
			return null;
		});
	}

	@Test
	void solveOpensASecondWindowAndLeavesTheMainBoardAlone() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final Element cell = emptyCell(gui);
			cell.setFieldText("7");
			final String[] before = board(gui);
			menuItem(gui, "Auflösen").doClick();
			assertArrayEquals(before, board(gui));
			for (Element[] row : gui.getElements())
				for (Element el : row)
					assertSame(gui, SwingUtilities.getWindowAncestor(el));

			Frame second = null;
			// Any other showing frame counts as the solver window; its 81 cells must hold the
			// solution in row order.
			for (Frame f : Frame.getFrames())
				if (f != gui && f.isShowing())
					second = f;
			final List<Element> cells = find(second, Element.class);
			assertEquals(81, cells.size());
			for (int i = 0; i < 81; i++)
				assertEquals(Integer.toString(gui.getEngine().getResultArray()[i / 9][i % 9]), cells.get(i).getFieldText());
			return null;
		});
	}

	@Test
	void printDrawsTheBoardOnOnePage() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			// The cast expects the parent of the first cell to be the printable board panel.
			final PrintablePanel panel = (PrintablePanel) gui.getElements()[0][0].getParent();
			final BufferedImage page = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
			final Graphics g = page.getGraphics();
			// The page is painted magenta first, so every pixel of another colour was drawn by
			// print; the furthest of them must lie past the middle of the imageable width but
			// inside the imageable area.
			g.setColor(Color.MAGENTA);
			g.fillRect(0, 0, page.getWidth(), page.getHeight());
			final PageFormat format = new PageFormat();
			assertEquals(Printable.PAGE_EXISTS, panel.print(g, format, 0));
			int right = 0, bottom = 0;
			for (int x = 0; x < page.getWidth(); x++)
				for (int y = 0; y < page.getHeight(); y++)
					if (page.getRGB(x, y) != Color.MAGENTA.getRGB()) {
						right = Math.max(right, x);
						bottom = Math.max(bottom, y);
					}
			assertTrue(right > format.getImageableX() + format.getImageableWidth() / 2);
			assertTrue(right < format.getImageableX() + format.getImageableWidth());
			assertTrue(bottom < format.getImageableY() + format.getImageableHeight());
			// Page index 1 reports no such page, so the board prints on exactly one page.
			assertEquals(Printable.NO_SUCH_PAGE, panel.print(page.getGraphics(), format, 1));
			return null;
		});
	}

	@Test
	void aboutDialogShowsIconTextAndLicence() throws Exception {
		final AboutDialog about = edt(AboutDialog::new);
		edt(() -> {
			assertTrue(about.isShowing());
			assertEquals(100, find(about, JLabel.class).get(0).getIcon().getIconWidth());
			assertTrue(find(about, JLabel.class).get(1).getText().contains(Config.APP_VERSION.value));
			assertEquals("Lizenz", find(about, JTabbedPane.class).get(0).getTitleAt(1));
			assertTrue(find(about, JEditorPane.class).get(0).getText().contains("Erika Muster"));
			return null;
		});
	}

	@Test
	void draggingTheDifficultySliderStoresItAndStartsANewPuzzle() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final JSlider slider = find(gui, JSlider.class).get(0);
			// Setting the value between adjusting true and false imitates a drag; 40 blanks leave
			// 81 - 40 = 41 filled cells, and the value must also reach the config file.
			slider.setValueIsAdjusting(true);
			slider.setValue(40);
			slider.setValueIsAdjusting(false);
			assertEquals(41, gui.getFilledCellsCount());
			assertTrue(hasLabel(gui, "ausgefüllt: 41|81"));
			return null;
		});
		assertTrue(edt(() -> Files.readString(Paths.get(Config.CONFIG_DIR.value, "config"))).contains("<entry key=\"difficulty\">40</entry>"));
	}
}
