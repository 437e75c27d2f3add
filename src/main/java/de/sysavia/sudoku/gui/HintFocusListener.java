/*
 * Keeps a hint label's focus flag and border in step with keyboard focus: the focus border while
 * focused, the active border otherwise.
 */
package de.sysavia.sudoku.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class HintFocusListener implements FocusListener {
	
	private final HintLabel hl;	
	

	public HintFocusListener(HintLabel hl) {
		this.hl = hl;
	}

	@Override
	public void focusGained(FocusEvent e) {
		hl.setFocus(true);
		hl.setBorder(HintLabel.FOCUS_BORDER);
		hl.repaint();
	}

	@Override
	public void focusLost(FocusEvent e) {
		hl.setFocus(false);
		hl.setBorder(HintLabel.ACTIVE_BORDER);
		hl.repaint();
	}

}
