/*
 * Clears a wrong cell entry after a delay, unless already empty, then has the parent recolour the
 * cells.
 */
package de.sysavia.sudoku;

import java.util.TimerTask;

class MistakeTimer extends TimerTask {
	int counter = 0;
	SudokuGUI parent;
	Element el;
	
	public MistakeTimer( SudokuGUI parent, Element el ) {
		this.parent = parent;
		this.el = el;
	}
	
	public void run(){
		if (el.getText().equals(""))return;
		el.setText("");
		parent.setElementsBGColor();
	}
}
