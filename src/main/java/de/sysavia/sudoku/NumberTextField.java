/*
 * Text field whose setText ignores anything but one or more digits, including the empty string;
 * null throws.
 */
package de.sysavia.sudoku;

import javax.swing.JTextField;

public class NumberTextField extends JTextField{
	
	public NumberTextField(){
		this(0);
	}

	public NumberTextField( int cols ){
		super( cols );
	}
	
	public void setText( String txt ){
		if (txt.matches( "[0-9]+" )){
			super.setText(txt);
		}
	}
}
