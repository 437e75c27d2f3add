/*
 * A centred, borderless text field without a highlighter, whose setText keeps only digit strings.
 * Null or a single whitespace character changes nothing, and anything else, such as "a" or "",
 * clears the field.
 */
package de.sysavia.sudoku.gui;

import javax.swing.JTextField;

public class NumberTextField	extends JTextField {

	

	public NumberTextField() {
		this(0);
	}
	
	public NumberTextField(int size) {
		super(size);
		setHorizontalAlignment(JTextField.CENTER);
		setHighlighter(null);
		setBorder(null);
	}
	

	@Override
	public void setText(String txt) {
		if(txt == null || txt.matches("\\s")) {
			// null or a single whitespace character leaves the text unchanged
		}
		else if(txt.matches("[0-9]+")) {
			super.setText(txt);
		}
		else {
			super.setText("");
		}
	}
	
}
