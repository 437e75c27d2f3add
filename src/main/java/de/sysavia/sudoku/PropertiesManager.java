package de.sysavia.sudoku;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * read/write the config file
 * 
 */
public class PropertiesManager {

	private String configFilePath;
	private final String header = "# sudoku.example - Sudoku\nSudoku Configuration File";
	private Properties defaultProperties = new Properties();
	private Properties properties = new Properties();

	public PropertiesManager() {
		configFilePath = Config.CONFIG_DIR.value + System.getProperty("file.separator")
				+ "config"; 
		defaultProperties.put("sizeSlider", "200");
		defaultProperties.put("fontWeight", "0");
		defaultProperties.put("contrast", "false");
		defaultProperties.put("mistakeHint", "true");
		defaultProperties.put("isSuccessSoundPlayable", "false");
		defaultProperties.put("isSpeechPlayable", "false");
		defaultProperties.put("difficulty", "30");
		defaultProperties.put("mistakeDelay", "1500");
	}

	/**
	 * make the configuration XML file
	 * 
	 * @return true if the file exists or was created, false on failure
	 */
	private boolean makeConfigFile() {
		File file = new File(configFilePath);
		File dir = file.getParentFile();
		// Missing parent directories are created first. A failed mkdirs returns false before the
		// file itself is touched.
		if (!dir.isDirectory()) {
			if (!dir.mkdirs()) {
				System.err.println(dir + " ist kein Verzeichnis und kann nicht erstellt werden!");
				return (false);
			}	
		} 

		try {
			// An existing readable and writable file is kept as it is. createNewFile returns false
			// if some file already exists at this path.
			if (file.isFile() && file.canRead() && file.canWrite()) {
				System.out.println(file + " ist vorhanden und lesbar und beschreibbar.");
				return true;
			}
			if (file.createNewFile()) {
				System.out.println(file + " erstellt.");
				return true;
			}
			return false;
		} catch (IOException e) {
			System.err.println("Konfigurationsdatei konnte nicht angelegt werden.");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * save the saved properties to the XML file
	 * 
	 * @see saveProperties(Properties p)
	 */
	public void saveProperties() {
		saveProperties(null);
	}

	
	/**
	 * merge the given properties into this.properties and write them to the XML file
	 * 
	 * @param prop Properties to save, this.properties if null
	 */
	public void saveProperties(Properties prop) {
		// A null argument means this.properties itself is written.
		prop = prop == null ? properties : prop;

		if (configFilePath == null || configFilePath.length() == 0) {
			return;
		}

		FileOutputStream propOut = null;

		try {
			// Opening the stream truncates the existing file before anything is written.
			propOut = new FileOutputStream(configFilePath);
			// The given values are merged into this.properties, and all of them are written to the
			// file.
			properties.putAll(prop);

			properties.storeToXML(propOut, header);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (propOut != null) {
					propOut.close();
				}
			} catch (IOException exc) {
			}
		}

	}


	/**
	 * load the properties
	 * 
	 * if not available or not loadable, write the defaults to the file
	 */
	public void loadProperties() {
		if (configFilePath == null || configFilePath.length() == 0) {
			return;
		}
		
		File f = new File(configFilePath);
		// Taken before loading so the default keys can be checked against what the file provides.
		Enumeration<?> propEnum = defaultProperties.propertyNames();
		
		// An empty file is treated like a missing one and replaced by the defaults.
		if (f.canRead() && f.isFile() && f.length() > 0) {
			System.out.println(f + " ist lesbar");
			FileInputStream propIn = null;

			try {
				propIn = new FileInputStream(configFilePath);
				properties.loadFromXML(propIn);
				
				// ensure that no default key is missing
				while(propEnum.hasMoreElements()) {
					String prop = (String) propEnum.nextElement();
					if(properties.getProperty(prop) == null) {
						// A key missing from the file gets an empty string, not its default value.
						properties.setProperty(prop, "");
					}
				}
				// Only a successful load returns here. Any exception falls through to the defaults
				// below.
				return;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (propIn != null) {
						propIn.close();
					}
				} catch (IOException exc) {
				}
			}
		}

		// From here this.properties is the same object as the defaults, so later setProperty calls
		// change the defaults too.
		properties = defaultProperties;
		System.out.println(f + " ist nicht lesbar oder nicht vorhaden, versuche sie zu erstellen...");
		if(makeConfigFile()) {
			System.out.println(f + " erfolgreich erstellt");
		}
		// This write is attempted even if makeConfigFile failed. Its errors are only printed.
		saveProperties(properties);

	}

	/**
	 * set a property
	 * 
	 * @param key
	 *            the property key to set
	 * @param value
	 *            the value to set
	 */
	public void setProperty(String key, String value) {
		if (properties == null) {
			properties = defaultProperties;
		} else {
			properties.setProperty(key, value);
		}
	}

	/**
	 * get a property
	 * 
	 * @param key
	 *            the property to get from the list
	 * @return the property
	 */
	public String getProperty(String key) {
		if (properties == null) {
			properties = defaultProperties;
		}
		return properties.getProperty(key);
	}
}
