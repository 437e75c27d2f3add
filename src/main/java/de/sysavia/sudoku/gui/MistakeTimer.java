/*
 * Clears a cell's non-empty field and restores default element colours; an already empty field is
 * left untouched.
 */
package de.sysavia.sudoku.gui;

import java.util.TimerTask;

class MistakeTimer extends TimerTask {

	SudokuGUI gui;
	Element el;

	public MistakeTimer(SudokuGUI gui, Element el) {
		this.gui = gui;
		this.el = el;
	}

	public void run() {
		if (el.getFieldText().equals("")) {
			return;
		}

		el.setFieldText("");
		gui.setElementsDefaultColors();
	}

}
