/*
 * On mouse movement, copies the label text into its tooltip only when it is digits 1 to 9 with no
 * line break.
 */
package de.sysavia.sudoku.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HintMouseMotionListener extends MouseMotionAdapter {
	
	private final HintLabel hl;
	
	
	public HintMouseMotionListener(HintLabel hl) {
		this.hl = hl;
	}
	
	
	@Override
	public void mouseMoved(MouseEvent e) {
		String txt = hl.getText();
		
		if( txt.matches("<html>[1-9]*</html>") ) {
			hl.setToolTipText(txt);
		}
	}

}
