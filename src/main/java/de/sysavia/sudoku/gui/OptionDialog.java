/*
 * Settings window that edits a SudokuGUI live: each control starts from the GUI's getter and
 * pushes every change straight to the matching setter, with no apply or cancel step. initGUI
 * builds the controls in a two-column grid, labels on the left and controls on the right, before
 * the constructor packs and shows the dialog. stateChanged handles the slider and check boxes, and
 * caretUpdate handles the delay field.
 */
package de.sysavia.sudoku.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

public class OptionDialog extends JDialog implements ChangeListener, CaretListener {
	
	
	JSlider slider;
	JCheckBox boldBox;
	JCheckBox contrastBox;
	JCheckBox mistakeBox;
	JCheckBox successSoundBox;
	JCheckBox speechBox;
	JFormattedTextField delayTextField;
	
	
	SudokuGUI mainGUI;

	public OptionDialog(SudokuGUI gui) {
		mainGUI = gui;
		
		initGUI();
		
		setLocationRelativeTo(mainGUI);
		setTitle("Einstellungen");
		
		pack();
		
		setVisible(true);
	}
	
	
	
	
	private void initGUI() {
		JLabel sizeLabel = new JLabel("Größe:");
		
		int min = 175;
		int max = 500;
		
		JLabel fettLabel = new JLabel("Fettschrift:");
		
		int f = mainGUI.getFaktor();
		
		// The slider range is 175 to 500, so the current faktor is clamped into it first: for
		// example, 120 becomes 175 and 600 becomes 500.
		f = f >= min ? f : min;
		f = f <= max ? f : max;
		
		slider = new JSlider(min, max, f);
		slider.addChangeListener(this);
		
		
		boldBox = new JCheckBox();
		boldBox.setSelected(mainGUI.getFontWeight() == Font.BOLD);
		boldBox.addChangeListener(this);
		
		
		JLabel accessLabel = new JLabel("Kontrast:");
		
		contrastBox = new JCheckBox();
		contrastBox.setSelected(mainGUI.getContrast());
		contrastBox.addChangeListener(this);
		
		
		
		JLabel mistakeLabel = new JLabel("Fehlerhinweis");
		
		mistakeBox = new JCheckBox();
		mistakeBox.setSelected(mainGUI.getMistakeHint());
		mistakeBox.addChangeListener(this);
		
		
		
		
		
		JLabel successSoundLabel = new JLabel("Akustische Erfolgsmeldung");
		
		successSoundBox = new JCheckBox();
		successSoundBox.setSelected(mainGUI.getSuccessSoundPlayable());
		successSoundBox.addChangeListener(this);
		
		
		
		JLabel speechLabel = new JLabel("Sprachausgabe");
		
		speechBox = new JCheckBox();
		speechBox.setSelected(mainGUI.getSpeechPlayable());
		speechBox.addChangeListener(this);
		
		
		
		
		
		JLabel delayLabel = new JLabel("Dauer Fehleranzeige [ms]");
		
		NumberFormat format = NumberFormat.getIntegerInstance();
		format.setGroupingUsed(false);
		delayTextField = new JFormattedTextField(format);
		((NumberFormatter) delayTextField.getFormatter()).setAllowsInvalid(false);
		delayTextField.setColumns(5);
		delayTextField.setText(mainGUI.getMistakeDelay());
		delayTextField.addCaretListener(this);
		
		
		
		
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 5, 5, 5);
		setLayout(gridbag);
		
		
		add(sizeLabel, c, 0, 0, 1, 1, this);
		add(slider, c, 1, 0, 1, 1, this);
		
		add(fettLabel, c, 0, 1, 1, 1, this);
		add(boldBox, c, 1, 1, 1, 1, this);
		
		add(accessLabel, c, 0, 2, 1, 1, this);
		add(contrastBox, c, 1, 2, 1, 1, this);
		
		add(mistakeLabel, c, 0, 3, 1, 1, this);
		add(mistakeBox, c, 1, 3, 1, 1, this);
		
		add(successSoundLabel, c, 0, 4, 1, 1, this);
		add(successSoundBox, c, 1, 4, 1, 1, this);
		
		add(speechLabel, c, 0, 5, 1, 1, this);
		add(speechBox, c, 1, 5, 1, 1, this);
		
		add(delayLabel, c, 0, 6, 1, 1, this);
		add(delayTextField, c, 1, 6, 1, 1, this);
		
	}
	
	
	/**
	 * Reuses the shared constraints object; each call overwrites all four grid fields, so only
	 * anchor and insets carry over between components.
	 */
	private void add(Component c, GridBagConstraints constraints, int x, int y, int w, int h, Container p) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = w;
		constraints.gridheight = h;
		
		p.add(c, constraints);
        
	}




	@Override
	public void stateChanged(ChangeEvent e) {
		// A slider notifies on every intermediate value while it is dragged, so setFaktor may run
		// many times per drag.
		if(e.getSource() == slider) {
			mainGUI.setFaktor(slider.getValue());
		}
		
		// Check-box change events fire on press, arm and rollover as well as on selection, so each
		// setter here can be called repeatedly with an unchanged value.
		if(e.getSource() == boldBox) {
			mainGUI.setFontWeight(boldBox.isSelected());
			mainGUI.repaint();
			requestFocus();
		}
		
		if(e.getSource() == contrastBox) {
			mainGUI.setContrast(contrastBox.isSelected());
			mainGUI.setTooltipFont();
		}
		
		if(e.getSource() == mistakeBox) {
			mainGUI.setMistakeHint(mistakeBox.isSelected());
		}
		if(e.getSource() == successSoundBox) {
			mainGUI.setSuccessSoundPlayable(successSoundBox.isSelected());
		}
		
		if(e.getSource() == speechBox) {
			mainGUI.setSpeechPlayable(speechBox.isSelected());
		}
	}




	@Override
	public void caretUpdate(CaretEvent ce) {
		if(ce.getSource() == delayTextField) {
			// Caret events follow every edit and caret move, so the delay is sent as raw text,
			// possibly many times, rather than as the committed field value.
			mainGUI.setMistakeDelay(delayTextField.getText());
		}
		
	}


	
	
	
}
