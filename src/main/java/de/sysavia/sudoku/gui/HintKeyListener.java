package de.sysavia.sudoku.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HintKeyListener extends KeyAdapter {
	
	private final HintLabel hl;
	
	
	public HintKeyListener(HintLabel hl) {
		this.hl = hl;
	}
	
	
	@Override
	public void keyReleased(KeyEvent e) {
		String txt = "";
		int num = e.getKeyCode();
		
		// Only the top-row keys 1 to 9 count. The 0 key and numpad keys fall through and are
		// ignored.
		if(num >= KeyEvent.VK_1 && num <= KeyEvent.VK_9) {
			// 1-9
			txt = new Character((char)num).toString();
		}
		else if( num == KeyEvent.VK_SPACE ) {
			//Leerzeichen
			txt = " ";
		}
		else {
			return;
		}
		
		
		// A space comes back unchanged from processLabelString, so it clears all hint marks.
		txt = hl.processLabelString(txt);
		
		hl.setText(txt);
		hl.setToolTipText(txt);
		hl.repaint();
		hl.revalidate();
	}

}
