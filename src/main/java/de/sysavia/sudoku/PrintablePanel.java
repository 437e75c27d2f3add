/*
 * Prints the panel as one page: print answers page 0 by moving to the imageable area plus one
 * unit, shrinking to 94 percent and painting the component, and reports every higher index as
 * NO_SUCH_PAGE.
 */
package de.sysavia.sudoku;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

/**
 * A class for printing the Sudoku GUI
 */
public class PrintablePanel extends JPanel implements Printable {

	/**
	 * Construct a new instance of PrintablePanel
	 * @param layout
	 */
	public PrintablePanel(LayoutManager layout) {
		super(layout);
	}
	
	/**
	 * The workhorse in printing
	 */
	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		if (pageIndex > 0) {
			return(NO_SUCH_PAGE);
		} else {
			Graphics2D g2d = (Graphics2D) g;
			int x = (int) pageFormat.getImageableX() + 1;
			int y = (int) pageFormat.getImageableY() + 1;
			g2d.translate(x,  y);
			RepaintManager currentManager = RepaintManager.currentManager(this);
			// Double buffering is switched off so paint draws straight into the printer graphics
			// rather than into an offscreen image, and it is switched back on after painting.
			currentManager.setDoubleBufferingEnabled(false);
			g2d.scale(0.94, 0.94);
			this.paint(g2d);
			currentManager.setDoubleBufferingEnabled(true);
			return(PAGE_EXISTS);
		}
	}
	
}
