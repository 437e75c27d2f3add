/*
 * Represents one Sudoku cell as a panel in which a digit field and a hint label overlap in one
 * grid cell and report back to the SudokuGUI. Key releases in the field call gui.handleInput with
 * this cell, and mouse releases on either child ask the GUI to highlight the field's number.
 * Border width and font sizes are derived from faktor, so after setFaktor or setFontWeight callers
 * must run setBorderColor or reloadFont to see the change.
 */
package de.sysavia.sudoku.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class Element extends JPanel implements MouseListener {

	private int quad;
	private int row;
	private int col;
	private int faktor;
	private int weight = Font.PLAIN;
	private final SudokuGUI gui;
	private Color fgColor = Color.BLACK;
	private Color borderColor = Color.BLACK;
	
	private LineBorder border;
	
	private final NumberTextField field;
	private final HintLabel label;
	


	public Element(SudokuGUI gui, int faktor, int weight) {
		this.gui = gui;
		this.faktor = faktor;
		this.weight = weight;
		
		// Border width is faktor / 16 in integer division, so faktor 48 gives 3 pixels and any
		// faktor below 16 gives a zero-width line.
		border = new LineBorder(borderColor, faktor / 16);
		
		field = new NumberTextField();
		field.setCaretColor(fgColor);
		field.addMouseListener(this);
		// The panel has not been laid out yet, so getSize and getBounds give zero sizes here; the
		// real size comes from the GridBag fill set up below.
		field.setMinimumSize(getSize());
		field.setPreferredSize(getSize());
		field.setSize(new Dimension(getBounds().width, getBounds().height));
		
		
		field.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				gui.handleInput(Element.this);
				
				// The hint is cleared only when the field holds one or more digits; the blank
				// placeholder set by clearHintLabelText counts as non-empty and is replaced with
				// an empty string.
				if( !Element.this.label.getText().equals("") && Element.this.field.getText().matches("\\d+")) {
					Element.this.label.setText("");
				}
				
			}
		});

		
		Dimension dim = new Dimension(100, 100);
		
		label = new HintLabel("<html> </html>", JLabel.CENTER);
		label.setMinimumSize(dim);
		label.setPreferredSize(dim);
		label.setSize(dim);
		label.addMouseListener(this);
		

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		add(field, gbc, 1, 1, 1, 1, this);
		add(label, gbc, 1, 1, 1, 1, this);
	}
	
	
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Installing the border on every paint is what makes a border rebuilt by setBorderColor
		// appear after its repaint call.
		setBorder(border);
	}
	

	
	private void add(Component c, GridBagConstraints constraints, int x, int y, int w, int h, JPanel p) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = w;
		constraints.gridheight = h;
		
		p.add(c, constraints);
        
	}
	
	
	public void clearHintLabelText() {
		label.setText("<html> </html>");
	}

	public void setFieldText(String txt) {
		field.setText(txt);
	}
	public String getFieldText() {
		return field.getText();
	}
	
	public HintLabel getLabel() {
		return label;
	}
	
	public NumberTextField getField() {
		return field;
	}
	
	
	public void setSelectionColor(Color c) {
		field.setSelectionColor(c);
	}
	
	
	public void setForeground(Color fieldFG, Color labelFG) {
		if( field != null) {
			field.setForeground(fieldFG);
			field.repaint();
		}
		if( label != null) {
			label.setForeground(labelFG);
			label.repaint();
		}
		fgColor = fieldFG;
	}
	
	public void setBackground(Color fieldBG, Color labelBG) {
		if( field != null) {
			field.setBackground(fieldBG);
			field.repaint();
		}
		if( label != null) {
			label.setBackground(labelBG);
			label.repaint();
		}
	}
	
	public void setFontWeight(int weight) {
		this.weight = weight;
	}
	
	public void reloadFont() {
		field.setFont(new Font("Verdana", weight, faktor));
		field.repaint();
		
		// The hint font is about half the digit size: for example, faktor 30 gives 30-point digits
		// and 14-point hints.
		label.setFont(new Font("Verdana", weight, faktor / 2 - 1));
		label.repaint();
		
		revalidate();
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
	
	public void setFaktor(int faktor) {
		this.faktor = faktor;
	}
	
	public void setFGColor(Color color) {
		fgColor = color;
		field.setForeground(fgColor);
		field.setCaretColor(fgColor);
		field.repaint();
	}
	
	public void setBorderColor(Color color) {
		borderColor = color;
		border = new LineBorder(borderColor, faktor / 16);
		repaint();
	}


	

	@Override
	public void mouseClicked(MouseEvent e) {}
	@Override
	public void mousePressed(MouseEvent e) {}
	@Override
	public void mouseReleased(MouseEvent e) {
		gui.highlightNumber(field.getText());
	}
	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}

}
