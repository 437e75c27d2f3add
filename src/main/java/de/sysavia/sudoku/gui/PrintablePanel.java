package de.sysavia.sudoku.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

/**
 * JPanel, das sich über java.awt.print.Printable drucken lässt.
 */
@SuppressWarnings("serial")
public class PrintablePanel extends JPanel implements Printable {

	public PrintablePanel(final LayoutManager layout) {
		super(layout);
	}

	/*
	 * Druckt das Panel auf eine einzige Seite; für weitere Seiten wird
	 * Printable.NO_SUCH_PAGE zurückgegeben.
	 */
	@Override
	public int print(final Graphics g, final PageFormat pageFormat, final int pageIndex)
			throws PrinterException {

		// Everything is printed on page 0. Any later index ends the print job.
		if (pageIndex > 0) {
			return Printable.NO_SUCH_PAGE;
		} else {
			Graphics2D g2d = (Graphics2D) g;

			// The drawing starts one pixel inside the printable area. It is then scaled, keeping
			// its aspect ratio, so that it fits inside the printable width and height.
			int x = (int) pageFormat.getImageableX() + 1;
			int y = (int) pageFormat.getImageableY() + 1;
			g2d.translate(x, y);

			RepaintManager currentManager = RepaintManager.currentManager(this);

			// Double-Buffering während des Druckens deaktivieren
			currentManager.setDoubleBufferingEnabled(false);

			double scale = Math.min((pageFormat.getImageableWidth() - 1) / getWidth(),
					(pageFormat.getImageableHeight() - 1) / getHeight());
			g2d.scale(scale, scale);
			paint(g2d);

			currentManager.setDoubleBufferingEnabled(true);

			return Printable.PAGE_EXISTS;
		}
	}

}
