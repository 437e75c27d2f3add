package de.sysavia.sudoku;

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
import javax.swing.SwingConstants;

public class AboutDialog extends JDialog implements ActionListener{
	
	private static final long serialVersionUID = 1L;
	
	private JTabbedPane tabbedPane;
	private JPanel aboutPanel;
	private JButton okButt;
	
	/**
	 * Creating an instance is enough to display the dialog, since the constructor ends with
	 * setVisible; passing null to setLocationRelativeTo centres it on the screen.
	 */
	public AboutDialog () {
		setTitle( "Über Sudoku" );
		initComponents();
		setTitle( Config.APP_NAME.value + " " + Config.APP_VERSION.value );
		final int WIDTH = 500;
		final int HEIGHT = 280;
		setSize( WIDTH, HEIGHT );
		setLocationRelativeTo( null );
		setVisible(true);
	}
	
	public void initComponents () {

		okButt = new JButton("ok");
		okButt.addActionListener(this);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButt);
		
		// Resource paths are resolved by the class loader, so they are relative to the classpath
		// root, not to this package.
		URL imgUrl =  getClass().getClassLoader().getResource( Config.ICON_PATH.value );
		ImageIcon icon = new ImageIcon(imgUrl);
		JLabel topTextLabel = new JLabel( icon, SwingConstants.LEFT );
		
		String hauptText = "<html><p align='center' bgcolor='#ffffff'>"+
				"<font size='4' color='#ff0000'>Sudoku</font>" +
				"<font size='4' color='#000000'> <br>" +
				"In jeder Zeile, Spalte und in jedem Teilquadrat<br>darf jede Ziffer nur einmal vorkommen." +
				"</font><br><br>"+
				"<font size='2'>"+
				Config.COPYRIGHT.value +
				"<br>"+
				Config.APP_NAME.value + " " +
				Config.APP_VERSION.value + ",  " +
				"build:" + Config.BUILD.value +
				"</font>"+
				"</html>";

		JLabel hauptLabel = new JLabel( hauptText, SwingConstants.CENTER );
		
		aboutPanel = new JPanel();
		aboutPanel.setBackground(Color.WHITE);
		aboutPanel.add(topTextLabel,BorderLayout.NORTH);
		aboutPanel.add(hauptLabel,BorderLayout.CENTER);
		
		// JEditorPane loads the page from the URL and picks its content type from it, so an .htm
		// resource is rendered as HTML.
		URL url =  getClass().getClassLoader().getResource("lizenz/lizenz.htm");
		JEditorPane pane = null;
		try {
			pane = new JEditorPane(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		tabbedPane = new JTabbedPane ();
		JScrollPane sp = new JScrollPane(pane,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		tabbedPane.add(aboutPanel,"Über "+Config.APP_NAME.value);
		tabbedPane.add(sp,"Lizenz");

		add(tabbedPane,BorderLayout.CENTER);
		add(buttonPanel,BorderLayout.SOUTH);
	}

	/**
	 * The only registered source is the OK button; dispose closes the dialog and frees its native
	 * resources.
	 */
	public void actionPerformed(ActionEvent e) {
		this.dispose();
	}
}
