/*
 * Holds pencil-mark candidates for a cell as an HTML label and attaches its own focus, mouse,
 * motion and key listeners at construction. Typed digits are merged into the text by
 * processLabelString, which toggles each digit on or off.
 */
package de.sysavia.sudoku.gui;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class HintLabel extends JLabel {
	
	public static final Color BG_COLOR = new Color(0.7f, 0.7f, 0.9f, 1.0f);
	private static final Color FOCUS_BORDER_COLOR = Color.ORANGE;
	private static final Color ACTIVE_BORDER_COLOR = new Color(1.0f, 0.5f, 0.0f, 1.0f);
	
	static final Border FOCUS_BORDER = new LineBorder(FOCUS_BORDER_COLOR, 3);
	public static final Border ACTIVE_BORDER = new LineBorder(ACTIVE_BORDER_COLOR, 3);	
	
	private static final Font LABEL_FONT = new Font("Verdana", Font.PLAIN, 15);
	
	private boolean focus = false;
	
	
	public HintLabel(String txt, int align) {
		super(txt, align);
		
		setFont(LABEL_FONT);
		setOpaque(true);
		setBackground(BG_COLOR);
		
		addFocusListener(new HintFocusListener(this));
		addMouseListener(new HintMouseListener(this));
		addMouseMotionListener(new HintMouseMotionListener(this));
		addKeyListener(new HintKeyListener(this));
	}
	
	
	
	
	
	boolean getFocus() {
		return focus;
	}

	
	void setFocus(boolean focus) {
		this.focus = focus;
	}
	
	
	/**
	 * A digit already present is removed. Otherwise the tags are stripped, the digit is appended,
	 * and the set is sorted, de-duplicated and broken after every four: 37 plus 5 gives
	 * <html>357</html>, and 1234 plus 5 gives <html>1234<br>5</html>. A space returns a lone
	 * space, which the caller sets as the whole text.
	 */
	String processLabelString(String txt) {
		
		if(txt.equals(" ")) {
			return txt;
		}
		
		String str = getText();
		
		if(str.contains(txt)) {
			// löschen
			return deleteNumber(str, txt);
		}
		else {
			// einfügen
			str = str.replaceAll("<[^>]*>", "").trim();
			str += txt;
			char[] chars = str.toCharArray();
			Arrays.sort(chars);
			
			ArrayList<Character> list = new ArrayList<Character>();
			
			for(char c : chars) {
				if(!list.contains(c)) {
					list.add(c);
				}
			}
			
			Object[] obj = list.toArray();
			
			StringBuffer buff = new StringBuffer("<html>");
			
			for(int i = 0; i < obj.length; i++) {
				if( i != 0 && i % 4 == 0) {
					buff.append("<br>" + obj[i]);
				}
				else {
					buff.append(obj[i]);
				}
			}
			
			buff.append("</html>");
			
			return buff.toString();
		}
	}
	
	
	private String deleteNumber(String str, String txt) {
		// Removes the first occurrence of the digit from the raw HTML text; the existing <br>
		// positions are left where they were.
		String partOne = str.substring(0, str.indexOf(txt));
		String partTwo = str.substring(str.indexOf(txt) + 1, str.length());
		
		return partOne + partTwo;
	}
	
}
