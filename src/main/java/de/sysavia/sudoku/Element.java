/*
 * A single Sudoku cell: a centred text field whose font size and border width scale with faktor,
 * and whose border and caret use the foreground colour. Releasing the mouse asks the parent GUI to
 * highlight the cell's digit, and hovering plays that digit's sound file when both speech and the
 * cell's speak flag are on.
 */
package de.sysavia.sudoku;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class Element extends JTextField implements MouseListener {
	
	int quad;
	int row;
	int col;
	int faktor;
	int weight = Font.PLAIN;
	boolean speak = false;
	
	SudokuGUI parent;
	Color bgColor = Color.WHITE;
	Color fgColor = Color.BLACK;
	
	private static final long serialVersionUID = 1L;
	
	public Element( SudokuGUI parent, int faktor ) {
		this.parent = parent;
		this.faktor = faktor; // Elementgröße
		setHorizontalAlignment( CENTER );
		addMouseListener( this );
		setHighlighter(null);	// deaktiviert Markierung beim Auswählen
	}

	/**
	 * Font and border are rebuilt on every paint, so changes to weight, faktor or fgColor show on
	 * the next repaint; the border is faktor/16 thick, e.g. 2 pixels at faktor 32.
	 */
	public void paint (Graphics g) {
		super.paint(g);
		
		setFont( new Font ("Verdana", weight, faktor ) );
		setBorder (
			new LineBorder( fgColor, faktor/16 )
		);
		setCaretColor(fgColor);
	}

	/**
	 * Keeping fgColor in sync makes the border and caret follow the text colour.
	 */
	public void setForeground (Color c) {
		super.setForeground( c );
		fgColor = c;
	}
	public void setFontWeight ( int weight ) {
		this.weight = weight;
		this.repaint();
	}
	
	public int getQuad() {
		return quad;
	}
	public void setQuad(int quad) {
		this.quad = quad;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getCol() {
		return col;
	}
	public void setCol(int col) {
		this.col = col;
	}
	
	public void setFaktor ( int faktor ) {
		this.faktor = faktor;
	}
	
	public void setBGColor ( Color color ) {
		this.bgColor = color;
		this.repaint();
	}
	public void setFGColor ( Color color ) {
		this.fgColor = color;
		this.repaint();
	}
	
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {
		parent.highlightNumber(this.getText());
	}
	/**
	 * A cell showing 5 plays Config.SOUND_PATH + "5.wav"; empty cells play nothing.
	 */
	public void mouseEntered(MouseEvent e) {
		if (parent.getSpeechPlayable() && speak ) {
			String s = getText();
			if (s != null && !s.isEmpty()) {
				parent.playSound( Config.SOUND_PATH.value + s + ".wav" );
			}
		}
	}
	public void mouseExited(MouseEvent e) {}
}
