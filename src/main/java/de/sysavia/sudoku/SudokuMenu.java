/*
 * Builds the menu bar with the menus Datei, Extras and Hilfe, each item with a Ctrl accelerator,
 * and routes every click to the owning SudokuGUI. actionPerformed compares the event source with
 * each stored item, so the fields must stay the same objects that were registered. The engine is
 * taken from the GUI once at construction, so the GUI must have created it before building this
 * menu.
 */
package de.sysavia.sudoku;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class SudokuMenu extends JMenuBar implements ActionListener {

    private JMenuItem		openItem;
    private JMenuItem       saveItem;
    private JMenuItem       exitItem;
    private JMenuItem       newItem;
    private JMenuItem       printItem;
    private JMenuItem       completeItem;
    private JMenuItem		optionsItem;
    private JMenuItem		aboutItem;

    SudokuGUI	parent;
	SudokuEngine engine;


    public SudokuMenu(SudokuGUI parent) {
		this.parent	= parent;
		this.engine	= parent.getEngine();
		init();
    }

    private void init() {
        JMenu dateiMenu = new JMenu("Datei");
        add(dateiMenu);

        openItem = new JMenuItem("Laden");
        openItem.addActionListener(this);
        // Ctrl shortcuts: O load, S save, Q quit, N new, P print, C solve, E settings, A about.
        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));

        saveItem = new JMenuItem("Speichern");
        saveItem.addActionListener(this);
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));

        exitItem = new JMenuItem("Schließen");
        exitItem.addActionListener(this);
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));

        newItem = new JMenuItem("Neu");
        newItem.addActionListener(this);
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));

        printItem = new JMenuItem("Drucken");
        printItem.addActionListener(this);
        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));

        completeItem = new JMenuItem("Auflösen");
        completeItem.addActionListener(this);
        completeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));

        // The menu order differs from creation order: new, load, solve, then save and print, then
        // exit, with separators between the groups.
        dateiMenu.add(newItem);
        dateiMenu.add(openItem);
        dateiMenu.add(completeItem);
        dateiMenu.addSeparator();
        dateiMenu.add(saveItem);
        dateiMenu.add(printItem);
        dateiMenu.addSeparator();
        dateiMenu.add(exitItem);

        JMenu extrasMenu	= new JMenu("Extras");
        add(extrasMenu);

        optionsItem	= new JMenuItem("Einstellungen");
        optionsItem.addActionListener(this);
        optionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
        extrasMenu.add(optionsItem);

        JMenu helpMenu = new JMenu("Hilfe");
        add(helpMenu);
        aboutItem		= new JMenuItem("Über "+ Config.APP_NAME.value);
        aboutItem.addActionListener(this);
        aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
        helpMenu.add(aboutItem);

    }

    /**
     * Separate ifs rather than else-if; each item is a distinct object, so only one branch matches
     * a given event.
     */
    public void actionPerformed(ActionEvent e) {
		if(e.getSource() == openItem) {
            parent.open();
        }

		if(e.getSource() == saveItem) {
            parent.save();
        }

		if(e.getSource() == exitItem) {
            // Ends the program at once without saving the board.
            System.exit(0);
        }

		if(e.getSource() == newItem) {
            parent.initNewSudoku();
        }

		if(e.getSource() == printItem) {
			parent.print();
        }

		if(e.getSource() == completeItem) {
			// Passes the engine's own result array, which updateSudoku recognises by identity and
			// also sets as the start array, so the solved board counts as given.
			parent.updateSudoku(engine.getResultArray());
		}

		if(e.getSource() == optionsItem) {
            // The dialogs are not kept; each click creates a new one.
            new OptionDialog(parent);
        }

        if(e.getSource() == aboutItem){
			new AboutDialog();
		}
    }
}
