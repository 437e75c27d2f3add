/*
 * Exercises the settings store, which is an XML properties file named config in the configuration
 * directory. A first start writes eight default entries, a file without some keys yields empty
 * strings for them, and saving a subset keeps the entries already on disk. Every test starts from
 * the empty directory that the superclass prepares.
 */
package de.sysavia.sudoku;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.sysavia.sudoku.gui.SudokuTestSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class PropertiesManagerTest extends SudokuTestSupport {

	private final File file = new File(Config.CONFIG_DIR.value, "config");

	@Test
	void firstStartWritesTheDefaults() throws Exception {
		new PropertiesManager().loadProperties();
		final Properties written = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			written.loadFromXML(in);
		}
		// Keys and values alternate, so index i holds a key and i + 1 its expected value; eight
		// pairs match the size check of eight entries.
		final String[] expected = { "sizeSlider", "200", "fontWeight", "0", "contrast", "false", "mistakeHint", "true",
				"isSuccessSoundPlayable", "false", "isSpeechPlayable", "false", "difficulty", "30", "mistakeDelay", "1500" };
		assertEquals(expected.length / 2, written.size());
		for (int i = 0; i < expected.length; i += 2)
			assertEquals(expected[i + 1], written.getProperty(expected[i]), expected[i]);
	}

	@Test
	void aKeyMissingFromTheFileReadsAsEmpty() throws Exception {
		// The directory has to be created before writing, because the superclass removed it before
		// this test.
		file.getParentFile().mkdirs();
		final Properties partial = new Properties();
		partial.setProperty("difficulty", "40");
		try (FileOutputStream out = new FileOutputStream(file)) {
			partial.storeToXML(out, null);
		}
		final PropertiesManager pm = new PropertiesManager();
		pm.loadProperties();
		assertEquals("40", pm.getProperty("difficulty"));
		assertEquals("", pm.getProperty("contrast"));
	}

	@Test
	void savingSomeSettingsKeepsTheOthersInTheFile() throws Exception {
		final PropertiesManager pm = new PropertiesManager();
		pm.loadProperties();
		final Properties some = new Properties();
		some.setProperty("difficulty", "40");
		pm.saveProperties(some);
		final PropertiesManager next = new PropertiesManager();
		next.loadProperties();
		assertEquals("40", next.getProperty("difficulty"));
		// contrast keeps the default written by the first load, although only difficulty was
		// saved.
		assertEquals("false", next.getProperty("contrast"));
	}
}
