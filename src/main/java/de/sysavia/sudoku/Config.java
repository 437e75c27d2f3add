/*
 * Holds the program's configuration as string constants read through value; SUCCESS_SOUND,
 * CONFIG_DIR and SAVE_FILE are built from earlier constants, so those constants must stay declared
 * before the entries that use them.
 */
package de.sysavia.sudoku;

import java.util.GregorianCalendar;

/**
 * Enthaelt Konfigurationswerte.
 * 
 */

public enum Config {
	APP_VERSION("0.9.0"),
	APP_NAME("Sudoku"),
	BUILD("20210719-1"),
	/**
	 * The end year is read from the system clock once, when the enum is first loaded.
	 */
	COPYRIGHT("(c) Erika Muster - muster.example, 2010-" + new GregorianCalendar().get(GregorianCalendar.YEAR)),
	ICON_PATH("img/sudoku_100.png"),
	SUCCESS_IMG("img/sudoku_heureka.png"),
	SOUND_PATH("de/sysavia/sudoku/sound/"),
	SUCCESS_SOUND(SOUND_PATH.value + "applauselong.wav"),
	CONFIG_DIR(System.getProperty("user.home") + System.getProperty("file.separator") + ".javabeginners" + System.getProperty("file.separator") + APP_NAME.value),
	SAVE_FILE(CONFIG_DIR.value + "/stateFile"),
	MIN_DIFFICULTY("24"),
	MAX_DIFFICULTY("61");
	
	public final String value;
	private Config(String value){
		this.value = value;
	}
}
