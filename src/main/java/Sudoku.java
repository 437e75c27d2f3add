import de.sysavia.sudoku.Config;
import de.sysavia.sudoku.gui.SudokuGUI;

/**
 * Hauptklasse mit der main-Methode.
 */

public class Sudoku {
	/**
	 * Diagnostics are printed first. The screen menu bar property has to be set before the GUI is
	 * built, because Swing reads it when it creates the menus.
	 */
	public static void main(String args[]) {	   	 
		   System.out.println("Starting " + Config.APP_NAME.value + " " + Config.APP_VERSION.value + ", build: " + Config.BUILD.value);
		   System.out.println("OS: " +  System.getProperty("os.name"));
		   System.out.println("OS-VERSION: " +  System.getProperty("os.version"));
		   System.out.println("JAVA-VERSION: " + System.getProperty("java.version"));
		   System.out.println("WORKINGDIR.: " + System.getProperty("user.dir"));
		   
		   // Fuer Mac OSX Systeme -> Menueleiste im MAC-Style anzeigen:
		   System.getProperties().put("apple.laf.useScreenMenuBar", "true"); 	   
		   
		   // Hauptprogramm starten:
		   new SudokuGUI();
		   
		   // Falls das Programm unter Mac OS X ausgefuehrt wird starte speziellen Mac-Dialogdienst:
		   String os = System.getProperty("os.name");
		   // The match is case-sensitive on os.name, and MacImpl is only created after the main
		   // window exists.
		   if (os.contains("Mac")) 
			   new MacImpl();		   		   
	}	
}
