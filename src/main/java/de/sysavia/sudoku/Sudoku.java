/*
 * Logs app and environment details to standard output, then builds the main window on the Swing
 * event thread; on Mac OS X only, the system About and Preferences menu items open the app's
 * dialogs.
 */
package de.sysavia.sudoku;

import de.sysavia.sudoku.gui.AboutDialog;
import de.sysavia.sudoku.gui.OptionDialog;
import de.sysavia.sudoku.gui.SudokuGUI;

import java.awt.Desktop;

public class Sudoku {

	public static void main(String[] args) {
		// Set before any window exists, so it applies when menus are built.
		System.setProperty("apple.laf.useScreenMenuBar", "true");

		System.out.println("Starting " + Config.APP_NAME.value + " " + Config.APP_VERSION.value + ", build: " + Config.BUILD.value);
		System.out.println("OS: " + System.getProperty("os.name"));
		System.out.println("OS-VERSION: " + System.getProperty("os.version"));
		System.out.println("JAVA-VERSION: " + System.getProperty("java.version"));
		System.out.println("WORKINGDIR.: " + System.getProperty("user.dir"));

		// Swing components must be created on the event dispatch thread.
		javax.swing.SwingUtilities.invokeLater(() -> {
				var gui = new SudokuGUI();
                // Exact string match, so handlers are only registered when the name is exactly
                // this.
                if (System.getProperty("os.name").equals("Mac OS X")) {
					Desktop desktop = Desktop.getDesktop();
					desktop.setAboutHandler(e -> new AboutDialog());
					desktop.setPreferencesHandler(e-> new OptionDialog(gui));
			   }
        });
	}
}
