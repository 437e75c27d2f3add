/*
 * Checks the text rules of a cell: a digit added to the pencil-mark label is toggled into a sorted
 * list without duplicates that breaks after every fourth digit, and the number field keeps only
 * digit text.
 */
package de.sysavia.sudoku.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** Die Textregeln einer Zelle: Notizziffern und Zahlenfeld. */
class CellTest {

	private static String add(String labelText, String digit) {
		final HintLabel label = new HintLabel(labelText, JLabel.CENTER);
		return label.processLabelString(digit);
	}

	@Test
	void pencilMarksAreSortedWithoutDuplicatesAndBreakAfterEveryFourthDigit() {
		assertEquals("<html>1235</html>", add("<html>135</html>", "2"));
		// An existing duplicate collapses, so "33" plus 1 becomes "13".
		assertEquals("<html>13</html>", add("<html>33</html>", "1"));
		assertEquals("<html>1234<br>56</html>", add("<html>1234<br>5</html>", "6"));
		assertEquals("<html>15</html>", add("<html>135</html>", "3"));
		// A blank replaces the whole mark list instead of toggling a digit.
		assertEquals(" ", add("<html>135</html>", " "));
	}

	@Test
	void numberFieldKeepsDigitsClearsOtherTextAndIgnoresNullAndOneBlank() {
		final NumberTextField field = new NumberTextField();
		field.setText("7");
		// null and a single blank both leave the earlier "7" in place, while any other non-digit
		// text empties the field.
		field.setText(null);
		field.setText(" ");
		assertEquals("7", field.getText());
		field.setText("x");
		assertEquals("", field.getText());
	}
}
