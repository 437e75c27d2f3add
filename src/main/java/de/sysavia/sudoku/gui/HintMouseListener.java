/*
 * A mouse press marks the hint label focused and requests keyboard focus, so its key listener
 * receives digits.
 */
package de.sysavia.sudoku.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HintMouseListener extends MouseAdapter {
	
	private final HintLabel hl;
	

	public HintMouseListener(HintLabel hl) {
		this.hl = hl;
	}
	
	
	@Override
	public void mousePressed(MouseEvent e) {
		hl.setFocus(true);
		hl.requestFocus(hl.getFocus());
	}

}
