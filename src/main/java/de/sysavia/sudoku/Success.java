/*
 * Displays a borderless, see-through, always-on-top window holding the configured icon and three
 * buttons, centred over the game window and shown as soon as it is built. Button clicks come back
 * to actionPerformed, which tells them apart by event source: one asks the parent for a new
 * Sudoku, one only closes the window, one ends the program.
 */
package de.sysavia.sudoku;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class Success extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JButton newButt;
	private JButton closeButt;
	private JButton exitButt;
	private SudokuGUI parent;
	
	public Success(SudokuGUI parent) {
		super();
		this.parent = parent;
		this.setUndecorated(true);
		this.setBackground(new Color(0, 0, 0, 0));
		// Fills with a colour of alpha 0, so together with the transparent frame background and
		// setOpaque(false) only the icon and buttons stay visible.
		JPanel contentPane = new JPanel() {
			private Color bgColor = new Color(255,255,255,0);
			@Override
			protected void paintComponent(Graphics g) {
				g.setColor(this.bgColor);
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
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
		this.setContentPane(contentPane);
		// Packing first gives the window its final size, which setLocationRelativeTo needs to
		// centre it over the parent.
		this.pack();
		this.setAlwaysOnTop(true);
		// Closing this window only disposes of this message, like the Schließen button.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(parent);
		this.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.newButt) {
			this.parent.initNewSudoku();
			this.setVisible(false);
			this.dispose();
		}
		if (e.getSource() == this.closeButt) {
			this.setVisible(false);
			this.dispose();
		}
		if (e.getSource() == this.exitButt) {
			// Ends the whole JVM with status 0, not just this window.
			System.exit(0);
		}
	}

}
