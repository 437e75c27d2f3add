/*
 * Builds the window's menu bar with Datei, Extras and Hilfe menus, each item carrying a Ctrl
 * accelerator. Every item click goes through one shared actionPerformed to the SudokuGUI or the
 * engine. The engine reference is taken from the GUI once in the constructor, so Vervollständigen
 * always reads from that engine object. Schließen ends the process directly; Einstellungen and
 * Über build a new dialog on each click.
 */
package de.sysavia.sudoku.gui;

import de.sysavia.sudoku.Config;
import de.sysavia.sudoku.SudokuEngine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menü des Sudokufensters.
 * Eigentlich zu billig, um als OOA-Klasse Platz im Projekt zu verdienen.
 */
public class SudokuMenu extends JMenuBar implements ActionListener {

	private JMenuItem openItem;
	private JMenuItem saveItem;
	private JMenuItem exitItem;
	private JMenuItem newItem;
	private JMenuItem printItem;
	private JMenuItem completeItem;
    private JMenuItem solutionItem;
	private JMenuItem helpItem;
	private JMenuItem optionsItem;
	private JMenuItem aboutItem;
	SudokuGUI gui;
    /**
     * Read once from gui in the constructor, so gui must already return its engine at that point.
     */
    SudokuEngine engine;

	public SudokuMenu(SudokuGUI gui) {
		this.gui = gui;
        engine   = gui.getEngine();
		init();
	}

	/**
	 * The add order, not the creation order, sets the menu layout: new, load, complete, solve,
	 * help, then save and print, then close, with separators between the groups.
	 */
	private void init(){
		JMenu dateiMenu = new JMenu ("Datei");
		add(dateiMenu);
		openItem = new JMenuItem("Laden");
		openItem.addActionListener(this);
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
		saveItem = new JMenuItem("Speichern");
		saveItem.addActionListener(this);
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
		exitItem = new JMenuItem("Schließen");
		exitItem.addActionListener(this);
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
		newItem = new JMenuItem("Neu");
		newItem.addActionListener(this);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		printItem = new JMenuItem("Drucken");
		printItem.addActionListener(this);
		printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
		completeItem = new JMenuItem("Vervollständigen");
		completeItem.addActionListener(this);
		completeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
		solutionItem = new JMenuItem("Auflösen");
		solutionItem.addActionListener(this);
		// Auflösen is bound to Ctrl+C and Vervollständigen to Ctrl+V, and Ctrl+H opens help from
		// the Datei menu.
		solutionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
		helpItem = new JMenuItem("Hilfe");
		helpItem.addActionListener(this);
		helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK));
		dateiMenu.add(newItem);
		dateiMenu.add(openItem);
		dateiMenu.add(completeItem);
		dateiMenu.add(solutionItem);
        dateiMenu.add(helpItem);
		dateiMenu.addSeparator();
		dateiMenu.add(saveItem);
		dateiMenu.add(printItem);
		dateiMenu.addSeparator();
		dateiMenu.add(exitItem);

		JMenu extrasMenu = new JMenu ("Extras");
		add(extrasMenu);
		optionsItem = new JMenuItem("Einstellungen");
		optionsItem.addActionListener(this);
		optionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
		extrasMenu.add(optionsItem);

		JMenu helpMenu = new JMenu ("Hilfe");
		add(helpMenu);
        aboutItem = new JMenuItem("Über " + Config.APP_NAME.value);
		aboutItem.addActionListener(this);
		aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
		helpMenu.add(aboutItem);
	}

	/**
	 * Each branch compares the event source by identity with one stored item. The items are
	 * distinct objects, so only one branch runs per click.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == openItem) {
			 gui.load();
		}
		if (e.getSource() == saveItem) {
			 gui.save();
		}
		if (e.getSource() == exitItem) {
			 // Ends the JVM at once with status 0, without calling save or any window close
			 // handling.
			 System.exit(0);
		}	
		if (e.getSource() == newItem) {
			 gui.initNewSudoku();
		}	
		if (e.getSource() == printItem) {
			 gui.print();
		}	
		if (e.getSource() == completeItem) {
			 // Unlike Auflösen, which leaves the work to showSolution, this pulls the array from
			 // the engine stored at construction.
			 gui.updateSudoku(engine.getResultArray());  
		}	
		if (e.getSource() == solutionItem) {
			 gui.showSolution();  
		}	
		if (e.getSource() == helpItem) {
			 gui.help(); 
		}	
		if (e.getSource() == optionsItem) {
			  // A fresh dialog is built on each click, and no reference to it is kept here.
			  new OptionDialog(gui);
		}
		if (e.getSource() == aboutItem) {
			  new AboutDialog();
		}
	}

}
