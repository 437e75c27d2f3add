/*
 * Shows a modeless window with two tabs. One tab is an about page with the application icon and
 * HTML text built from Config values. The other is a license page loaded as HTML from the
 * classpath resource lizenz/lizenz.htm. Construction alone displays the window: the constructor
 * builds the components, sizes and centres the window, and makes it visible. The ok button closes
 * it through actionPerformed.
 */
package de.sysavia.sudoku.gui;

import de.sysavia.sudoku.Config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AboutDialog extends JDialog implements ActionListener {
	
	private JTabbedPane tabbedPane;
	private JPanel aboutPanel;
	private JButton okButt;
	
	
	public AboutDialog() {
		setTitle("Über Sudoku");
		initComponents();
		
		// This second call replaces the title set above, so the visible title is the application
		// name and version from Config.
		setTitle(Config.APP_NAME.value + " " + Config.APP_VERSION.value);
		
		setSize(500, 330);
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	
	
	public void initComponents() {
		
		okButt = new JButton("ok");
		okButt.addActionListener(this);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButt);
		
		URL imgUrl = getClass().getClassLoader().getResource(Config.ICON_PATH.value);
		ImageIcon icon = new ImageIcon(imgUrl);
		
		JLabel topTextLabel = new JLabel(icon, JLabel.LEFT);
		
		String hauptText = "<html><p bgcolor='#ffffff'><font size='4' color='#ff0000'>Sudoku</font>"
						+ "<font size='4' color='#000000'> <br>In jedem Feld muss eine Zahl zwischen 1 und der "
						+ "Anzahl der Felder<br>in einer Zeile stehen. Dabei darf in jeder Zeile, Spalte und in "
						+ "jedem<br>Teilquadrat jede Ziffer nur einmal vorkommen.</font><br><br>"
						+ "<font size='2'>" + Config.COPYRIGHT.value + "<br>" 
						+ Config.APP_NAME.value + " " + Config.APP_VERSION.value + "," 
						+ "  build:" + Config.BUILD.value + "</font></html>";
		JLabel hauptLabel = new JLabel(hauptText, JLabel.CENTER);
		
		aboutPanel = new JPanel();
		aboutPanel.setBackground(Color.WHITE);
		// The panel keeps its default FlowLayout, which ignores these BorderLayout constraints, so
		// the icon and text labels sit in a row in add order and wrap if the width is short.
		aboutPanel.add(topTextLabel, BorderLayout.NORTH);
		aboutPanel.add(hauptLabel, BorderLayout.CENTER);
		
		
		URL url = getClass().getClassLoader().getResource("lizenz/lizenz.htm");
		JEditorPane pane = null;
		// If reading the page fails, the stack trace is printed and pane stays null; the scroll
		// pane then gets no view, so the license tab is empty.
		try {
			pane = new JEditorPane(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		tabbedPane = new JTabbedPane();
		
		JScrollPane sp = new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		tabbedPane.add(aboutPanel, "Über " + Config.APP_NAME.value);
		tabbedPane.add(sp, "Lizenz");
			
		add(tabbedPane, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		dispose();
	}
	
}
