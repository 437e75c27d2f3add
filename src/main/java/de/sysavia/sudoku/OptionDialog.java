/*
 * Settings dialog that reads the parent GUI's current size, font weight, contrast, sound, speech
 * and mistake-delay values into controls and writes each change straight back to the parent
 * through listeners, so there is no apply or cancel step. Controls sit in a two-column
 * GridBagLayout, label on the left and control on the right, one row per setting.
 */
package de.sysavia.sudoku;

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
	JCheckBox fettBox;
	JCheckBox negativBox;
	JCheckBox successSoundBox;
	JCheckBox speechBox;
	JFormattedTextField delayTextField;
	SudokuGUI parent;
	
	public OptionDialog( SudokuGUI parent ) {
		this.parent = parent;
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5,5,5,5);
		
		this.setLayout( gridbag );
		
		JLabel sizeLabel = new JLabel( "Größe:" );
		JLabel fettLabel = new JLabel( "Fettschrift:" );
		
		// The slider range is 150 to 500, so the starting value is clamped into it: a faktor of
		// 100 starts at 150, one of 600 at 500.
		int f = parent.getFaktor();
		f = (f>=150)?f:150;
		f = (f<=500)?f:500;
		slider = new JSlider(150,500,f);
		slider.addChangeListener( this );
		
		fettBox = new JCheckBox();
		fettBox.setSelected( (parent.getFontWeight() == Font.BOLD) );
		fettBox.addChangeListener(this);
		
		JLabel negativLabel = new JLabel( "Kontrast:" );
		negativBox = new JCheckBox();
		negativBox.setSelected( parent.getContrast() );
		negativBox.addChangeListener(this);
		
		JLabel successSoundLabel = new JLabel( "Akustische Erfolgsmeldung" );
		successSoundBox = new JCheckBox();
		successSoundBox.setSelected( parent.getSuccessSoundPlayable() );
		successSoundBox.addChangeListener(this);
		
		JLabel speechLabel = new JLabel( "Sprachausgabe" );
		speechBox = new JCheckBox();
		speechBox.setSelected( parent.getSpeechPlayable() );
		speechBox.addChangeListener(this);
		
		JLabel delayLabel = new JLabel( "Dauer Fehleranzeige [ms]" );
		
		// Grouping is off so a delay of 1500 is shown and read back as 1500, not with a separator;
		// together with setAllowsInvalid(false) the field rejects keystrokes that would not parse
		// as an integer.
		NumberFormat format = NumberFormat.getIntegerInstance();
		format.setGroupingUsed(false);
		
		delayTextField = new JFormattedTextField( format );
		((NumberFormatter)delayTextField.getFormatter()).setAllowsInvalid(false);
		
		delayTextField.setColumns( 5 );
		delayTextField.setText( parent.getMistakeDelay() );
		delayTextField.addCaretListener( this );
		
		add( sizeLabel,		c, 0, 0, 1, 1, this );
		add( slider,		c, 1, 0, 1, 1, this );
		
		add( fettLabel,		c, 0, 1, 1, 1, this );
		add( fettBox,		c, 1, 1, 1, 1, this );
		
		add( negativLabel,	c, 0, 2, 1, 1, this );
		add( negativBox,	c, 1, 2, 1, 1, this );
		
		add( successSoundLabel,	c, 0, 3, 1, 1, this );
		add( successSoundBox,	c, 1, 3, 1, 1, this );
		
		add( speechLabel,	c, 0, 4, 1, 1, this );
		add( speechBox,	c, 1, 4, 1, 1, this );
		
		add( delayLabel,	c, 0, 5, 1, 1, this );
		add( delayTextField,	c, 1, 5, 1, 1, this );
		
		setLocationRelativeTo(parent);
		setTitle( "Einstellungen" );
		pack();
		setVisible( true );
		
	}
	
	/**
	 * The same constraints object is reused for every cell, so each call overwrites its grid
	 * position and span before adding; anchor and insets set once in the constructor carry over.
	 */
	public void add ( Component c, GridBagConstraints constraints, int x, int y, int w, int h, Container p) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = w;
		constraints.gridheight = h;
		
		p.add (c,constraints);
	}

	/**
	 * A change listener on a check box fires on every button-model change such as rollover or
	 * press, not only on selection, so the parent setters can be called repeatedly with the same
	 * value.
	 */
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == slider ) {
			parent.setFaktor( slider.getValue() );
		}
		if (e.getSource() == fettBox ) {
			parent.setFontWeight( fettBox.isSelected() );
		}
		if (e.getSource() == negativBox ) {
			parent.setContrast( negativBox.isSelected() );
		}
		if (e.getSource() == successSoundBox ) {
			parent.setSuccessSoundPlayable( successSoundBox.isSelected() );
		}
		if (e.getSource() == speechBox ) {
			parent.setSpeechPlayable( speechBox.isSelected() );
		}
	}

	/**
	 * Caret updates fire on each edit and caret move, so the parent receives the delay text after
	 * every keystroke, partial values included.
	 */
	public void caretUpdate(CaretEvent ce) {
		if (ce.getSource() == delayTextField){
			parent.setMistakeDelay( delayTextField.getText() );
		}
	}
}
