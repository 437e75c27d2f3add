/*
 * Rescales the board when the window is resized, deriving a per-element size from the frame width.
 */
package de.sysavia.sudoku.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/**
 * Horcht auf Resize und skaliert dann Spielfeld entsprechend mit.
 */
class SudokuComponentAdapter extends ComponentAdapter {
    SudokuGUI gui;

    public SudokuComponentAdapter(SudokuGUI gui) { this.gui = gui; }

    public void componentResized(ComponentEvent e) {
        // Integer division, e.g. width 460 over 9 elements gives 51; the event source must be a
        // JFrame.
        int faktor = ((JFrame) e.getSource()).getSize().width / gui.getSquareRowElements();
        gui.resizeGUI(faktor);
    }
}
