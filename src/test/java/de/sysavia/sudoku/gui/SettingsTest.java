/*
 * Checks that the options dialog applies settings at once and stores them, that resizing the
 * window rescales the board font and stores the size, and that every sound resource the GUI plays
 * can be loaded as audio.
 */
package de.sysavia.sudoku.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sysavia.sudoku.Config;
import de.sysavia.sudoku.PropertiesManager;

import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

/** Einstellungen, Fenstergröße und Töne. */
class SettingsTest extends SudokuTestSupport {

	/** Liest wie ein neuer Start; im Event-Thread, damit kein Schreiben des Fensters dazwischenkommt. */
	private static String stored(String key) throws Exception {
		return edt(() -> {
			final PropertiesManager pm = new PropertiesManager();
			pm.loadProperties();
			return pm.getProperty(key);
		});
	}

	@Test
	void optionDialogAppliesSettingsAtOnceAndStoresThem() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			final OptionDialog options = new OptionDialog(gui);
			// There is no confirm step: the window shows the new values immediately, and the
			// stored ones are then read back as a fresh start would read them.
			options.contrastBox.setSelected(true);
			options.delayTextField.setText("900");
			assertTrue(gui.getContrast());
			assertEquals("900", gui.getMistakeDelay());
			return null;
		});
		assertEquals("true", stored("contrast"));
		assertEquals("900", stored("mistakeDelay"));
	}

	@Test
	void resizingRescalesTheBoardAndStoresTheSize() throws Exception {
		final SudokuGUI gui = edt(SudokuGUI::new);
		edt(() -> {
			gui.setSize(900, 900);
			return null;
		});
		// A 900 by 900 window is expected to store size 300 and give the field font size 300 / 7,
		// which is 42 in integer division.
		waitFor(() -> gui.getElements()[0][0].getField().getFont().getSize() == 300 / 7);
		assertEquals("300", stored("sizeSlider"));
	}

	@Test
	void everySoundThatPlaySoundNamesLoadsAsAudio() throws Exception {
		for (String name : new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9" })
			assertAudio(Config.SOUND_PATH.value + name + ".wav");
		assertAudio(Config.SUCCESS_SOUND.value);
	}

	private static void assertAudio(String resource) throws Exception {
		// The class loader resolves paths from the classpath root, and a positive frame length
		// shows that the file was decoded as audio.
		final URL url = SudokuGUI.class.getClassLoader().getResource(resource);
		try (AudioInputStream in = AudioSystem.getAudioInputStream(url)) {
			assertTrue(in.getFrameLength() > 0, resource);
		}
	}
}
