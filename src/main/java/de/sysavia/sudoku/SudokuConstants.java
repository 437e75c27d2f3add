package de.sysavia.sudoku;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * Enthaelt modifizierbare Klassenvariablen-Konstanten (allgemeine Konfiguration).
 * 
 */

public interface SudokuConstants {
	boolean ACCESSIBILITY = false; 			// MS Windows Leseprogramm in GUI-Komponenten aktivieren
	boolean MISTAKE_HINT = true; 			// Bei Falscheingabe nachfragen, ob man Feld loeschen moechte? Alternativ wird das Feld einfach "rot" gemacht.
	boolean PLAY_SUCCESS_SOUND = false;		// Erfolgsmeldung "akustisch" melden?
	boolean PLAY_VOICE_OUTPUT = false; 	// Falscheingaben "akustisch" melden (Stimmausgabe)?
	
	/**
	 * Interface fields are implicitly static final, and callers inline these primitive constants,
	 * so changing a value means recompiling every class that uses it.
	 */
	int	DIFFICULTY	= 30; 					// Schwierigkeitsgrad bei neuem Spiel
	int MISTAKE_DELAY = 1500;		    	// Verzoegerung der Fehlermeldung in Millisekunden (= 1,5 Sekunden).
	int	GUI_SIZE = 200;
	int FONT_WEIGHT	= Font.PLAIN;
	int FONT_SCALE	= 7;
	String FONT_FACE = "Verdana";
	/**
	 * This size is fixed at 36 and does not follow FONT_SCALE or GUI_SIZE.
	 */
	FontUIResource TOOLTIP_FONT	= new FontUIResource(FONT_FACE, FONT_WEIGHT, 36);
}
