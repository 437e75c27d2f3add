package de.sysavia.sudoku.gui;

import de.sysavia.sudoku.Config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Erfolgsmeldungsdialog. Gewinnlogo auf transparentem Rechteck über dem Spielfeld.
 */
public class SuccessDialog extends JFrame implements ActionListener {

	private JButton newButt;
	private JButton closeButt;
	private JButton exitButt;
	private final SudokuGUI gui;
	
	
	/**
	 * Konstruktor.
	 * @param gui die GUI, über der der Dialog angezeigt wird und die ein neues Spiel startet
	 */
	public SuccessDialog(SudokuGUI gui) {
		this.gui = gui;
		// This must come before pack(), because a frame that is already displayable cannot change
		// its decoration.
		setUndecorated(true);
		// Ein Hintergrund mit Alpha 0 macht das Fenster durchsichtig, wo das Panel nichts malt.
		if (getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT))
			setBackground(new Color(0, 0, 0, 0));
		initGUI();
		pack();
		setAlwaysOnTop(true);
		// Closing the window through the window system only disposes of this frame, like the
		// Schließen button.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	
		setLocationRelativeTo(gui);
		setVisible(true);				
	}

	
	/**
	 * Baut das GUI.
	 */
	private void initGUI(){
		JPanel contentPane = new JPanel(){
			private final Color bgColor = new Color(255,255,255,0); // Farbe mit Alphakomponente 0 für Transparenz
			protected void paintComponent(Graphics g) {
		        g.setColor(bgColor);
		        g.fillRect(0, 0, getWidth(), getHeight());
		    }
		};
		contentPane.setOpaque(false);
		contentPane.setLayout(new BorderLayout());

		URL url = getClass().getClassLoader().getResource(Config.ICON_PATH.value);
		ImageIcon icon = new ImageIcon(url);
		contentPane.add(new JLabel(icon, SwingConstants.CENTER), BorderLayout.CENTER);

		JPanel buttPanel = new JPanel(new FlowLayout());
		
		newButt = new JButton("Neues Spiel");
		newButt.addActionListener(this);
		buttPanel.add(newButt);
		closeButt = new JButton("Schließen");
		buttPanel.add(closeButt);
		closeButt.addActionListener(this);
		exitButt = new JButton("Beenden");
		buttPanel.add(exitButt);
		exitButt.addActionListener(this);
		contentPane.add(buttPanel, BorderLayout.SOUTH);
	
		setContentPane(contentPane);
	}
	

	
	public void actionPerformed(ActionEvent e) {
		// The new game starts before the dialog is hidden and disposed.
		if (e.getSource() == newButt){ 
			gui.initNewSudoku();
			setVisible(false); dispose();
		} 
		if (e.getSource() == closeButt){
			setVisible(false); dispose();
		}
		if (e.getSource() == exitButt){
			// This ends the whole program at once, including the main window.
			System.exit(0);
		}
	}
	
	
}
