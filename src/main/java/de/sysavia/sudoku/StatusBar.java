package de.sysavia.sudoku;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Just the statusbar in the bottom of the MainFrame
 */
public class StatusBar extends JPanel implements ChangeListener {
	
	SudokuGUI parent;
	JLabel cellLabel;
	JSlider slider;
	
	/**
	 * Construct a new instance of StatusBar
	 * @param parent
	 * @param initialSliderPosition
	 */
	public StatusBar(SudokuGUI parent, int initialSliderPosition) {
		this.parent = parent;
		this.setBorder(new EmptyBorder(0,10,0,10));
		this.cellLabel = new JLabel();
		this.cellLabel.setBorder(new EmptyBorder(0,3,0,0));
		JPanel sliderPanel = new JPanel(new FlowLayout(FlowLayout.LEADING,0,0));
		// Difficulty range 20..60; initialSliderPosition must lie within it or JSlider rejects it.
		slider = new JSlider(SwingConstants.HORIZONTAL,20,60,initialSliderPosition);
		slider.addChangeListener(this);
		slider.setToolTipText("Nach der Änderung der Schwierigkeit muss die Belegung des Sudoku unter Datei -> Neu erneuert werden.");
		this.setLayout(new BorderLayout());
		this.add(cellLabel,BorderLayout.WEST);
		// The "+" label sits at the low end and "-" at the high end of the slider.
		sliderPanel.add(new JLabel("+"));
		sliderPanel.add(slider);
		sliderPanel.add(new JLabel("-"));
		this.add(sliderPanel,BorderLayout.EAST);
	}

	/**
	 * set the caption for filled fields
	 * @param filledCells
	 */
	public void setFilledCells(int filledCells) {
		int fs = this.parent.getFieldSize();
		// Total cell count: fieldSize 9 gives "|81".
		String s = new Integer(fs*fs).toString();
		cellLabel.setText("ausgefüllt: " + new Integer(filledCells).toString() + "|" + s);
	}
	
	/**
	 * set the caption for solving-time
	 * @param s
	 */
	public void setTime(String s) {
		// Shares one label with setFilledCells; whichever is called last is shown.
		cellLabel.setText(s);
	}
	
	/**
	 * capture changes to slider
	 */
	@Override
	public void stateChanged(ChangeEvent event) {
		// Only stores the difficulty. The board changes with the next new Sudoku, as the tooltip
		// says.
		this.parent.setDifficulty(this.slider.getValue());
	}
}
