/*
 * Plays in the main window by typing into cell fields, releasing keys and the mouse, and pressing
 * the help and notes buttons. Afterwards the tests read back highlights, pencil marks, the status
 * bar and the engine's start array. Typing is simulated by setting the field text and dispatching
 * a key-release event, which is the event these tests rely on. Timed effects such as clearing a
 * wrong digit are awaited with waitFor, and dialogs are found among all open windows.
 */
package de.sysavia.sudoku.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Spielen im Hauptfenster: Eingabe, Pfeiltasten, Maus, Hilfe, Notizmodus, Erfolg. */
class PlayTest extends SudokuTestSupport {

	@Test
	void digitWithoutConflictHighlightsItAndRemovesItsPencilMarksFromPeers() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		final Element cell = edt(() -> emptyCell(gui));
		final String digit = solution(gui, cell);
		edt(() -> {
			// Every label first carries the digit as a mark, so afterwards exactly the cells
			// sharing a row, column or box with the typed cell should have lost it.
			for (Element[] row : gui.getElements())
				for (Element el : row)
					el.getLabel().setText("<html>" + digit + "</html>");
			type(cell, digit);
			return null;
		});
		edt(() -> {
			for (Element[] row : gui.getElements())
				for (Element el : row) {
					final boolean peer = el.getRow() == cell.getRow() || el.getCol() == cell.getCol() || el.getQuad() == cell.getQuad();
					assertEquals(!peer, el.getLabel().getText().contains(digit));
					assertEquals(el.getFieldText().equals(digit), HIGHLIGHT.equals(el.getField().getBackground()));
				}
			assertTrue(hasLabel(gui, "Fehler: 0"));
			return null;
		});
	}

	@Test
	void conflictingDigitIsMarkedCountedAndClearedAfterTheDelay() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			// A delay of 100 instead of the default 1500 keeps the clearing well inside the five
			// seconds that waitFor allows.
			gui.setMistakeDelay("100");
			return null;
		});
		final Element cell = edt(() -> emptyCell(gui));
		// eine Ziffer, die in derselben Zeile schon steht
		final String taken = edt(() -> {
			for (Element el : gui.getElements()[cell.getRow()])
				if (!el.getFieldText().equals(""))
					return el.getFieldText();
			return null;
		});
		edt(() -> {
			type(cell, taken);
			// A clashing digit gives the field this background colour and raises the mistake count
			// by one.
			assertEquals(new Color(255, 230, 210), cell.getField().getBackground());
			assertTrue(hasLabel(gui, "Fehler: 1"));
			return null;
		});
		waitFor(() -> cell.getFieldText().equals(""));
		// After the delay the field is empty again and the engine holds 0 for that cell.
		assertEquals(0, gui.getEngine().getStartArray()[cell.getRow()][cell.getCol()]);
	}

	@Test
	void anythingButOneDigitShowsTheErrorDialogAndIsCleared() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		final Element cell = edt(() -> {
			gui.setMistakeDelay("100");
			return emptyCell(gui);
		});
		// The error dialog is modal, so typing is queued with invokeLater and the dialog is closed
		// from this thread.
		SwingUtilities.invokeLater(() -> type(cell, "a"));
		assertEquals("Bitte nur Zahlen zwischen 1 und 9 eingeben!", dismissDialog());
		waitFor(() -> cell.getFieldText().equals(""));
		assertTrue(edt(() -> hasLabel(gui, "Fehler: 1")));
	}

	@Test
	void correctlyFilledGridOpensTheSuccessDialog() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final Element last = emptyCell(gui);
			// All cells but the last are set directly without a key event, so only the final typed
			// digit triggers the check for a finished grid.
			for (Element[] row : gui.getElements())
				for (Element el : row)
					if (el != last)
						el.setFieldText(solution(gui, el));
			type(last, solution(gui, last));
			return null;
		});
		waitFor(() -> successDialog() != null);
		// durchsichtig um Logo und Knöpfe
		assertFalse(edt(() -> successDialog().isOpaque() || successDialog().getContentPane().isOpaque()));
	}

	@Test
	void rowsThatOnlyAddUpToTheSumDoNotCountAsSolved() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			gui.setMistakeHint(false);
			// jede Zeile wie die erste Lösungszeile: Zeilensummen stimmen, Spalten nicht
			for (Element[] row : gui.getElements())
				for (Element el : row)
					type(el, solution(gui, gui.getElements()[0][el.getCol()]));
			return null;
		});
		// Every row sums to 45 but columns repeat digits, so the solved check must look at more
		// than row sums and no success dialog may show.
		assertNull(edt(PlayTest::successDialog));
	}

	/**
	 * Returns the first showing success dialog among all windows, or null when none is open.
	 */
	private static SuccessDialog successDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof SuccessDialog && w.isShowing())
				return (SuccessDialog) w;
		return null;
	}

	@Test
	void arrowKeysMoveTheCaretToTheNeighbourAndStopAtTheEdge() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		final Element[][] els = gui.getElements();
		// Focus can be refused until the window is shown, so the request is repeated inside
		// waitFor until the field owns focus.
		waitFor(() -> {
			els[0][7].getField().requestFocus();
			return focusOwner() == els[0][7].getField();
		});
		edt(() -> {
			release(els[0][7].getField(), KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
			return null;
		});
		waitFor(() -> focusOwner() == els[0][8].getField());
		edt(() -> {
			final String digit = els[0][8].getFieldText();
			for (Element[] row : els)
				for (Element el : row)
					assertEquals(!digit.equals("") && el.getFieldText().equals(digit), HIGHLIGHT.equals(el.getField().getBackground()));
			// From row 0, column 8 neither right nor up has a neighbour, so only the down arrow
			// moves focus, ending at row 1, column 8.
			release(els[0][8].getField(), KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
			release(els[0][8].getField(), KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
			release(els[0][8].getField(), KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
			return null;
		});
		waitFor(() -> focusOwner() == els[1][8].getField());
		edt(() -> {
			gui.highlightNumber(filledCell(gui).getFieldText());
			// Unlike the releases above, this is a key press of the left arrow, and it must remove
			// every highlight.
			els[1][8].getField().dispatchEvent(new KeyEvent(els[1][8].getField(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
			for (Element[] row : els)
				for (Element el : row)
					assertFalse(HIGHLIGHT.equals(el.getField().getBackground()));
			return null;
		});
	}

	private static Object focusOwner() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	@Test
	void releasingTheMouseOnACellHighlightsItsDigit() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final Element cell = filledCell(gui);
			final String digit = cell.getFieldText();
			// A left-button release at point (5, 5) inside the field highlights every cell showing
			// the same digit.
			cell.getField().dispatchEvent(new MouseEvent(cell.getField(), MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			for (Element[] row : gui.getElements())
				for (Element el : row)
					assertEquals(el.getFieldText().equals(digit), HIGHLIGHT.equals(el.getField().getBackground()));
			return null;
		});
	}

	@Test
	void helpFillsOneEmptyCellWithItsSolutionExceptInNotesMode() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final JButton help = find(gui, JButton.class).stream().filter(b -> "Hilfe anzeigen".equals(b.getToolTipText())).findFirst().get();
			help.doClick();
			// One press of help fills one more cell, 51 to 52, with its solution digit.
			assertEquals(52, gui.getFilledCellsCount());
			for (Element[] row : gui.getElements())
				for (Element el : row)
					if (!el.getFieldText().equals("")) {
						assertEquals(solution(gui, el), el.getFieldText());
						// die Engine kennt auch die Hilfeziffer, sonst prüft sie spätere Eingaben falsch
						assertEquals(el.getFieldText(), Byte.toString(gui.getEngine().getStartArray()[el.getRow()][el.getCol()]));
					}

			// The first toggle button switches notes mode on; help then fills nothing, so the
			// count stays at 52.
			find(gui, JToggleButton.class).get(0).doClick();
			help.doClick();
			assertEquals(52, gui.getFilledCellsCount());
			return null;
		});
	}

	@Test
	void notesModeTogglesPencilMarksAndLocksTheDifficulty() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			find(gui, JToggleButton.class).get(0).doClick();
			assertFalse(find(gui, JSlider.class).get(0).isEnabled());
			final Element cell = emptyCell(gui);
			// In notes mode the label sits at z-order 0, in front of the field, and receives the
			// key releases itself.
			assertEquals(0, cell.getComponentZOrder(cell.getLabel()));
			final HintLabel label = cell.getLabel();
			release(label, KeyEvent.VK_5, '5');
			release(label, KeyEvent.VK_3, '3');
			assertEquals("<html>35</html>", label.getText());
			// Typing 5 again removes it, since marks toggle, and a blank then clears the remaining
			// marks.
			release(label, KeyEvent.VK_5, '5');
			assertEquals("<html>3</html>", label.getText());
			release(label, KeyEvent.VK_SPACE, ' ');
			assertFalse(label.getText().contains("3"));
			return null;
		});
	}
}
