package de.sysavia.sudoku.gui;

import de.sysavia.sudoku.Config;
import de.sysavia.sudoku.PropertiesManager;
import de.sysavia.sudoku.SudokuConstants;
import de.sysavia.sudoku.SudokuEngine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Von {@link JFrame} abgeleitet
 *
 * @see JFrame
 * @see KeyListener
 * @see LineListener
 */
@SuppressWarnings("serial")
public class SudokuGUI extends JFrame implements KeyListener, LineListener
{
	// ContrastColors
	/**
	 * Konstante Hauptschriftfarbe
	 */
	private static final Color FG_COLOR = new Color(30, 30, 30);

	/**
	 * Konstante Akzentschriftfarbe
	 */
	private static final Color FG_COLOR_LIGHT_ACCESS = new Color(250, 250, 250);

	/**
	 * Konstante Akzentschriftfarbe
	 */
	private static final Color FG_COLOR_DARK_ACCESS = new Color(30, 30, 30);

	/**
	 * Konstante Hauptfeldfarbe
	 */
	private static final Color BG_COLOR_LIGHT = Color.WHITE;

	/**
	 * Konstante Akzentfeldfarbe
	 */
	private static final Color BG_COLOR_LIGHT_ACCESS = Color.WHITE;

	/**
	 * Konstante Hauptfeldfarbe
	 */
	private static final Color BG_COLOR_DARK = new Color(200, 200, 200);

	/**
	 * Konstante Akzentfeldfarbe
	 */
	private static final Color BG_COLOR_DARK_ACCESS = Color.BLACK;

	/**
	 * Konstante Hauptbordervordergrundfarbe
	 */
	private static final Color BORDER_COLOR = new Color(110, 110, 110);

	/**
	 * Konstante Akzentbordervordergrundfarbe
	 */
	private static final Color BORDER_COLOR_LIGHT_ACCESS = new Color(250, 250, 250);

	/**
	 * Konstante Akzentbordervordergrundfarbe
	 */
	private static final Color BORDER_COLOR_DARK_ACCESS = new Color(30, 30, 30);

	/**
	 * Konstante Akzenthintergrundfarbe für Fehleranzeige
	 */
	private static final Color MISTAKE_BG_COLOR = new Color(255, 230, 210);

	/**
	 * Konstante Akzenthintergrundfarbe für Fehleranzeige
	 */
	private static final Color MISTAKE_BG_COLOR_ACCESS = new Color(255, 190, 180);

	/**
	 * Konstante Vordergrundfarbe für Fehleranzeige
	 */
	private static final Color MISTAKE_FG_COLOR = new Color(30, 30, 30);

	/**
	 * Konstante Vordergrundfarbe für Fehleranzeige
	 */
	private static final Color MISTAKE_FG_COLOR_ACCESS = Color.BLACK;

	/**
	 * Hintergrundfarbe für Zahlenhervorhebung
	 */
	private static final Color HIGHLIGHT_BG_COLOR = new Color(100, 205, 100);

	/**
	 * Hintergrundfarbe für helle Felder
	 */
	private Color lightBgColor = BG_COLOR_LIGHT;

	/**
	 * Hintergrundfarbe für dunkle Felder
	 */
	private Color darkBgColor = BG_COLOR_DARK;

	/**
	 * Vordergrundfarbe für helle Felder
	 */
	private Color lightFgColor = FG_COLOR;

	/**
	 * Vordergrundfarbe für dunkle Felder
	 */
	private Color darkFgColor = FG_COLOR;

	/**
	 * Rahmenfarbe, die für helle und dunkle Felder gleich ist
	 */
	private Color borderColorLight = BORDER_COLOR;

	/**
	 * Rahmenfarbe, die für helle und dunkle Felder gleich ist
	 */
	private Color borderColorDark = BORDER_COLOR;

	/**
	 * Wie viele Elemente in einer Quadrat-Zeile?
	 * (für 3x3 Quadrate 3)
	 */
	private final int squareRowElements = 3;	
	
	/**
	 * Wie viele Elemente eine Zeile beinhaltet
	 */
	private final int elementsInRow = (int) Math.pow(squareRowElements, 2);
	
	/**
	 * Wie viele Felder insgesamt vorhanden sind
	 */
	private final int gameElements = (int) Math.pow(elementsInRow, 2);
	
	/**
	 * Vorgegebene Schwierigkeit
	 */
	private int difficulty = SudokuConstants.DIFFICULTY;

	/**
	 * Nach wie vielen Millisekunden eine Fehleingabe gelöscht wird
	 */
	private int mistakeDelay = SudokuConstants.MISTAKE_DELAY;
	
	/**
	 * Fettegrad des Zeichensatzes (0 - Plain; 1 - Bold)
	 */
	private int fontWeight = Font.PLAIN;
	
	/**
	 * Faktor, der bestimmt, wie groß Labelfont ist
	 */
	private final int fontScale = SudokuConstants.FONT_SCALE;

	/**
	 * Controlliert die Farben und spez. die Kontraste
	 */
	private boolean contrast = false;

	/**
	 * Steuert, ob falsche Eingabe farbig markiert wird
	 */
	private boolean mistakeHint = true;

	/**
	 * Steuert ob Erfolgsmeldung kommen soll, wenn Sudoku fertig
	 */
	private boolean isSuccessSoundPlayable = false;

	/**
	 * Steuert, ob eingegebene Zahlen vorgelesen werden
	 */
	private boolean isSpeechPlayable = false;

	/**
	 * Zählt die Fehler vom Anfang an
	 */
	private int mistakes = 0;
	
	/**
	 * Skalierungsfaktor der GUI
	 */
	private int faktor = SudokuConstants.GUI_SIZE;

	/**
	 * Gibt an, ob Hint-Mode gerade aktiv ist
	 */
	private boolean hintMode = false;
	
	/**
	 * Element-Array
	 */
	private Element[][] elements;
	
	/**
	 * Statusbar
	 */
	private StatusBar statusBar;
	
	/**
	 * Icon für Applikation (öfters verwendet)
	 */
	private final ImageIcon icon;
	
	/**
	 * Standardschriftart des Tooltips
	 */
	private final Font defaultTooltipFont;

	/**
	 * Sudoku-Engine
	 */
	private final SudokuEngine engine;
	
	/**
	 * Properties-Manager
	 */
	private PropertiesManager pm;

	/**
	 * Hauptpanel
	 */
	private PrintablePanel mainPanel;
	
	/**
	 * Standardkonstruktor
	 */
	public SudokuGUI()
	{

		final URL url = this.getClass().getClassLoader()
	      				.getResource(Config.ICON_PATH.value);
		
		this.icon = new ImageIcon(url);

		this.setIconImage(this.icon.getImage());
		
		this.defaultTooltipFont = UIManager.getFont("ToolTip.font");
		
		// Properties must load first, because faktor, difficulty, fontWeight and contrast from
		// them feed the engine setup and initGUI.
		this.loadProperties();
		
		// The engine must exist before initGUI, since initMainPanel fills the grid from its start
		// array.
		this.engine = new SudokuEngine();
		this.engine.initEngine(this.squareRowElements);
		this.engine.createSudoku(0, 0);
		this.engine.preallocate(this.difficulty);
		
		this.addComponentListener(new SudokuComponentAdapter(this));

		this.initGUI();

		// Makes sure the save file exists, so load can tell "never saved" by a zero file length.
		this.makeConfigFile();
		
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e)
			{
				// Width divided by squareRowElements (3) becomes the new factor, and
				// setComponentSizeAndPosition sizes the frame to three times the factor both ways.
				// A 600 pixel wide window gives factor 200 and is set back to 600 by 600.
				SudokuGUI.this.faktor = ((JFrame) e.getSource()).getSize().width/SudokuGUI.this.squareRowElements;
				// faktor is already assigned here, so setFaktor only updates the element fonts,
				// stores sizeSlider, and resizes and recenters the window.
				SudokuGUI.this.setFaktor(SudokuGUI.this.faktor);
				SudokuGUI.this.reloadElementFont();
				SudokuGUI.this.repaint();
			}
		});
		
		// The window is shown only after the grid, menus and listeners are in place.
		this.setVisible(true);
	}

	/**
	 * Die Größe und Komponenten in der GUI werden bestimmt 
	 * und neu geladen
	 */
	private void initGUI()
	{		
		this.setTooltipFont();
		
		this.setLayout(new BorderLayout());

		this.elements = new Element[this.elementsInRow][this.elementsInRow];
		
		this.initMainPanel();
		
		// The status bar counts filled cells, so the grid must be built before it.
		this.initStatusBar();
				
		this.initMenubar();

		// The color fields are chosen before setElementsDefaultColors applies them to the cells.
		this.switchContrastColors(this.contrast);

		this.setElementsDefaultColors();
		
		//Größe bestimmen
		this.setComponentSizeAndPosition(this);
		
		//Titel setzen
		this.setTitle(Config.APP_NAME.value);
		
		//Das Programm wird bei Klick auf "Schließen"-Button beendet
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//Neuanordnung aller GUI-Komponenten
		this.resizeGUI(this.faktor);
	}

	/**
	 * Das Hauptpanel wird initialisiert
	 */
	private void initMainPanel()
	{
		//Panel erstellen und zum JFrame hinzufügen
		this.mainPanel = new PrintablePanel(new GridLayout(this.elementsInRow, this.elementsInRow, 0, 0 ));
		
		// Without an engine or a start array, the grid cells stay null and the panel is never
		// added to the frame.
		if( this.engine == null )
			return;
		
		String s = "";
		
		byte[][] startArray = this.engine.getStartArray();
		
		if(startArray == null)
			return;
		
		for(int i = 0; i < this.elementsInRow; i++)
		{
			for(int j = 0; j < this.elementsInRow; j++)
			{	
				// The font size follows the window scale: factor 200 with fontScale 7 gives 28.
				this.elements[i][j] = new Element(this, this.faktor / this.fontScale, this.fontWeight);
				this.elements[i][j].getField().addKeyListener(this);
				
				String fw = this.pm.getProperty("fontWeight");
				
				if(fw != null && !fw.equals(""))
					this.elements[i][j].setFontWeight(new Integer(fw));

				// This is the row-major index of the 3x3 box. The cell at row 4, column 7 gives
				// 4/3*3 + 7/3 = 3 + 2 = 5, and values run from 0 to 8.
				final int quad = i / this.squareRowElements * this.squareRowElements + j / this.squareRowElements;

				this.elements[i][j].setQuad(quad);

				this.elements[i][j].setRow(i);
				this.elements[i][j].setCol(j);
				
				s = new Integer(startArray[i][j]).toString();
				// -1 marks an empty cell in the engine arrays and is shown as an empty field.
				s = (s.equals("-1"))? "" : s;
				this.elements[i][j].setFieldText(s);
				
				this.mainPanel.add(this.elements[i][j]);	
			}
		}
		this.add(this.mainPanel, BorderLayout.CENTER);		
	}
	
	/**
	 * Die Menubar/JFrame wird initialisiert
	 */
	private void initMenubar()
	{
		this.setJMenuBar(new SudokuMenu(this));
	}

	private void initStatusBar()
	{
		this.statusBar = new StatusBar(this, this.difficulty);
		this.statusBar.
		setFilledOutCellsLabelText(
				this.getFilledCellsCount(), this.elementsInRow);
		this.add(this.statusBar, BorderLayout.SOUTH);
	}

	/**
	 * Der Schriftzeichensatz wird neu geladen, denn bei Größenverstellung oder
	 * Anwendung der Fettschrift sind die alten Werte nicht mehr gut.
	 */
	void reloadElementFont()
	{
		for(int i = 0; i < this.elements.length; i++)
		{
			for(int j = 0; j < this.elements[i].length; j++)
			{
				this.elements[i][j].reloadFont();
			}
		}
	}

	/**
	 * Methode, um die Fenstergröße bei gleichbleibendem Seitenverhältnis zu verändern
	 * 
	 * @param faktor Wird mit drei multipliziert, um Seitenlänge zu bestimmen
	 */
	void resizeGUI(int faktor)
	{
		this.setFaktor(faktor);

		this.reloadElementFont();
		
		this.repaint();
		
	}

	/**
	 * Setzt aktuelles GUI-Fenster immer genau mittig auf Bildschirm. Muss nach
	 * jeder Größenänderung ausgeführt werden, damit das Fenster flexibel ist
	 * 
	 * @param frame Aktuelle GUI
	 */
	private void setComponentSizeAndPosition(JFrame frame)
	{
		//Größe definieren
		frame.setSize(this.squareRowElements * this.faktor, this.squareRowElements * this.faktor);

		//Das Hauptfenster mittig platzieren
		frame.setLocationRelativeTo(null);
	}
	
	/**
	 * Properties-Datei wird geladen
	 */
	private void loadProperties()
	{

		this.pm = new PropertiesManager();
		
		this.pm.loadProperties();

		if(this.pm.getProperty("sizeSlider") != null
				&& !this.pm.getProperty("sizeSlider").equals(""))
			this.faktor = new Integer(this.pm.getProperty("sizeSlider"));

		if(this.pm.getProperty("difficulty") != null
				&& !this.pm.getProperty("difficulty").equals(""))
			this.difficulty = new Integer(this.pm.getProperty("difficulty"));

		if(this.pm.getProperty("fontWeight") != null
				&& !this.pm.getProperty("fontWeight").equals(""))
			this.fontWeight = new Integer(this.pm.getProperty("fontWeight"));

		if(this.pm.getProperty("contrast") != null
				&& !this.pm.getProperty("contrast").equals(""))
			this.contrast = new Boolean(this.pm.getProperty("contrast"));

		if(this.pm.getProperty("mistakeHint") != null
				&& !this.pm.getProperty("mistakeHint").equals(""))
			this.mistakeHint = new Boolean(this.pm.getProperty("mistakeHint"));

		if(this.pm.getProperty("isSuccessSoundPlayable") != null
				&& !this.pm.getProperty("isSuccessSoundPlayable").equals(""))
			this.isSuccessSoundPlayable = new Boolean(this.pm.getProperty("isSuccessSoundPlayable"));

		if(this.pm.getProperty("isSpeechPlayable") != null
				&& !this.pm.getProperty("isSpeechPlayable").equals(""))
			this.isSpeechPlayable = new Boolean(this.pm.getProperty("isSpeechPlayable"));

		if(this.pm.getProperty("mistakeDelay") != null
				&& !this.pm.getProperty("mistakeDelay").equals(""))
			this.mistakeDelay = new Integer(this.pm.getProperty("mistakeDelay"));
	}

	int getFilledCellsCount()
	{
		int counter = 0;
		for(int i = 0; i < this.elements.length; i++ ) { 
			for(int j = 0; j < this.elements[i].length; j++ ) { 
				if(this.elements[i][j].getFieldText().equals(""))
					counter++;
			}
		}
		// Counts the empty fields and subtracts them from 81, so 51 empty cells give 30 filled.
		// Every element is read, so none may be null.
		return this.gameElements - counter;
	}
	
	/**
	 * Gibt Zahl an
	 */
	void help()
	{
		final Random r = new Random();

		final int i = r.nextInt(this.elementsInRow);
		final int j = r.nextInt(this.elementsInRow);
		
		final byte arr[][] = this.engine.getResultArray();

		final byte value = arr[i][j];
		
		// While the chosen cell is filled and some cell is still empty, a new random cell is tried
		// in a nested call. Once all 81 cells are filled, the chosen cell is used as it is.
		if(!this.elements[i][j].getFieldText().equals("") 
				&& this.getFilledCellsCount() < this.gameElements)
		{
			this.help();
			return;
		}
		// The check runs in hint mode too, so hint labels are pruned and mistakes are marked. The
		// value is written to the engine and the field only outside hint mode; the engine first,
		// as in handleInput, so a mistake found by the check empties it again.
		if(!this.hintMode)
			this.engine.setValueToStartArrayPos(i, j, value);
		this.checkForMistake(this.elements[i][j], value);

		final String s = new Integer(value).toString();
		if(!this.hintMode)
		{
			this.elements[i][j].setFieldText(s);
			this.showSuccess(s);
		}
		this.statusBar.setFilledOutCellsLabelText(getFilledCellsCount(), this.elementsInRow);
		// The slider value is 81 minus the filled count, i.e. the number of empty cells.
		this.statusBar.setSliderValue(this.getFilledCellsCount(), this.gameElements);
	}

	/**
	 * Die gespeicherte Datei wird ausgelesen und alle
	 * Werte in die Elemente und in das Array übertragen
	 */
	void load()
	{
		if(this.makeConfigFile())
		{
			String fieldText = null, resultText = null;
			BufferedReader br = null;
			byte[][] startArray = null, resultArray = null;
			final File f = new File(Config.SAVE_FILE.value);

			// A zero-length file means nothing was saved yet, because makeConfigFile creates the
			// file empty.
			if(f.length() > 0)
			{
				try
				{
					startArray = new byte[this.elements.length][this.elements.length];
					resultArray = new byte[this.elements.length][this.elements.length];

					br = new BufferedReader(new FileReader(f));

					String s;

					for(int i = 0; i < this.elements.length; i++ )
					{
						for(int j = 0; j < this.elements[i].length; j++ )
						{
							fieldText = " ";
							resultText = " ";
							this.elements[i][j].setFieldText("");
							startArray[i][j] = -1;
							resultArray[i][j] = -1;

							// Each line holds one cell in row-major order: the first character is
							// the shown text or a space, the second is the result digit. A line
							// shorter than two characters leaves both as a space, so the cell
							// stays empty and both arrays keep -1.
							if((s = br.readLine()).length() > 1)
							{
								fieldText = s.substring(0, 1);
								resultText = s.substring(1, 2);
							}
							if(fieldText != null && !fieldText.equals("") && !fieldText.equals(" "))
							{
								this.elements[i][j].setFieldText(fieldText);
								startArray[i][j] = Byte.parseByte(fieldText);
							}
							// No single-character cell text equals "-1", so this call only resets
							// every cell to its default colors.
							highlightNumber("-1");

							if(!resultText.equals(" "))
								resultArray[i][j] = Byte.parseByte(resultText);
						}
					}
					this.statusBar.setMistakeCount(0);
				}
				catch(FileNotFoundException e1)
				{
					e1.printStackTrace();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					if(br != null)
					{
						try
						{
							br.close();
						}
						catch(IOException e){}
					}
				}
				// The arrays reach the engine only after the read loop. The mistake check then
				// runs over every loaded value, so restored conflicts are marked again.
				if(startArray != null && resultArray != null)
				{
					this.engine.setStartArray(startArray);
					this.engine.setResultArray(resultArray);
					for(int i = 0; i < this.elements.length; i++)
					{
						for(int j = 0; j < this.elements[i].length; j++ )
						{
							this.checkForMistake(
									this.elements[i][j],
									startArray[i][j]);
						}
					}
					this.statusBar.setFilledOutCellsLabelText(this.getFilledCellsCount(), this.elementsInRow);
					this.statusBar.setSliderValue(this.getFilledCellsCount(), this.gameElements);
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this,
						"Es ist noch kein Sudoku gespeichert." +
								"\nLaden Sie erst nach dem Abspeichern eines Spiels.",
						"Laden nicht m\u00f6glich!",
						JOptionPane.ERROR_MESSAGE,
						this.icon);
			}
		}
		else
			System.err.println("Konfigurationsdatei kann nicht angelegt werden!\n" +
					"Laden der Einstellungen nicht m\u00f6glich!");
	}

	/**
	 * Aktuelles Feld und Backup in Datei schreiben
	 */
	void save()
	{
		final byte[][] resultArray = this.engine.getResultArray();

		PrintWriter pWriter = null;
		try
		{
			pWriter = new PrintWriter(new FileWriter(Config.SAVE_FILE.value));
			for(int i = 0; i < this.elements.length; i++)
			{
				for(int j = 0; j < this.elements[i].length; j++ )
				{
					final int resNum = resultArray[i][j];
					String fieldTxt = this.elements[i][j].getFieldText();
					fieldTxt = (fieldTxt.equals("") ? " " : fieldTxt);
					// Writes the line format load expects: the shown text or a space, followed by
					// the result value in decimal. Text "7" with result 7 gives "77", and an empty
					// cell with result 4 gives " 4".
					final String s = new StringBuilder(fieldTxt).append(
							new Integer(resNum).toString()).toString();
					pWriter.println(s);
				}
			}
		}
		catch( IOException ioe )
		{ 
			// PrintWriter does not throw IOException on writes, so this only catches failures
			// while opening the FileWriter.
			ioe.printStackTrace(); 
			JOptionPane.showMessageDialog(this,
					"Das Sudoku konnte nicht gespeichert werden.",
					"Speichern nicht m\u00f6glich!",
					JOptionPane.ERROR_MESSAGE,
					this.icon);
		}
		finally
		{
			if( pWriter != null )
			{
				pWriter.flush();
				pWriter.close();
			}
		}
	}

	/**
	 * Druckt aktuelles JFrame aus
	 */
	public void print()
	{
		final PrinterJob printJob = PrinterJob.getPrinterJob();
		printJob.setPrintable(this.mainPanel);
		
		// Cancelling the print dialog prints nothing.
		if(printJob.printDialog())
		{
			try {
				printJob.print();
			}
			catch (PrinterException pe)
			{
				System.out.println("Error printing: " + pe);
			}
		}
	}

	/**
	 * Legt das Konfigurationsverzeichnis und die Speicherdatei an, falls nötig
	 * 
	 * @return Ob die Speicherdatei vorhanden und nutzbar ist
	 */
	private boolean makeConfigFile()
	{
		try
		{
			File dir = new File(Config.CONFIG_DIR.value);
			// mkdir creates only the last directory level, so the parent of CONFIG_DIR must
			// already exist.
			if(!dir.isDirectory())
				if(!dir.mkdir())
					return false;

			final File cf = new File(Config.SAVE_FILE.value);

			// Returns true when the save file exists and is readable and writable, or when it was
			// just created. An existing file lacking either permission gives false, because
			// createNewFile returns false for it.
			if(cf.isFile() && cf.canRead() && cf.canWrite())
				return true;
			else if(!cf.createNewFile())
				return false;

			return true;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	//Getter und Setter
	public Element[][] getElements()
	{
		return this.elements;
	}

	public int getFaktor()
	{
		return this.faktor;
	}

	/**
	 * Setzt den Skalierungsfaktor des GUI und lädt nach
	 * 
	 * @param faktor Der neue Faktor
	 */
	void setFaktor(int faktor)
	{
		if(this.faktor != faktor)
		    this.faktor = faktor;

		for(int i = 0; i < this.elements.length; i++)
		{
			for(int j = 0; j < this.elements[i].length; j++)
			{
				this.elements[i][j].setFaktor(faktor / this.fontScale);
			}
		}
		//Properties ändern und speichern
		this.pm.setProperty("sizeSlider",
				new Integer(faktor).toString());
		// This runs on every call, including every window resize, so the last size is always
		// stored.
		this.pm.saveProperties();
		
		this.setComponentSizeAndPosition(this);
	}

	int getFontWeight()
	{
		return this.fontWeight;
	}

	/**
	 * Setzt den Zeichensatz des Programms fett/nicht fett
	 * 
	 * @param weight Fettgrad des Zeichensatzes
	 */
	public void setFontWeight(boolean weight)
	{
		this.fontWeight = (weight? Font.BOLD : Font.PLAIN);

		for(int i = 0; i < this.elements.length; i++)
		{
			for(int j = 0; j < this.elements[i].length; j++)
			{
				this.elements[i][j].setFontWeight(this.fontWeight);
			}
		}
		this.reloadElementFont();
		
		this.pm.setProperty("fontWeight",
				new Integer(this.fontWeight).toString());
		this.pm.saveProperties();
	}

	boolean getContrast()
	{
		return this.contrast;
	}

	/**
	 * Wechselt das Kontraste bzw. die Farben
	 * 
	 * @param contrast Ob Kontraste angewendet werden sollen
	 */
	public void setContrast(boolean contrast)
	{
		// The color fields must be switched before setElementsDefaultColors reads them.
		this.switchContrastColors(contrast);

		this.pm.setProperty("contrast",
				new Boolean(contrast).toString());
		this.pm.saveProperties();

		this.setElementsDefaultColors();
	}

	boolean getMistakeHint()
	{
		return this.mistakeHint;
	}

	/**
	 * Einstellung, ob Fehler bei Eingabe farbig markiert werden sollen
	 * 
	 * @param mistakeHint Einstellung
	 */
	void setMistakeHint(boolean mistakeHint)
	{
		this.mistakeHint = mistakeHint;

		this.pm.setProperty("mistakeHint",
				new Boolean(mistakeHint).toString());
		this.pm.saveProperties();
	}

	boolean getSuccessSoundPlayable()
	{
		return this.isSuccessSoundPlayable;
	}

	/**
	 * Einstellung, dass ein Sound abgespielt werden soll,
	 * wenn das Sudoku fertig ausgefüllt ist
	 */
	void setSuccessSoundPlayable(boolean playable)
	{
		this.isSuccessSoundPlayable = playable;

		this.pm.setProperty("isSuccessSoundPlayable",
				new Boolean(playable).toString());
		this.pm.saveProperties();
	}

	/**
	 * Gibt an, ob Speech-Übersetzung aktiv ist
	 */
	boolean getSpeechPlayable()
	{
		return this.isSpeechPlayable;
	}

	/**
	 * Legt fest, ob Speech-Übersetzung die Zahl beim Eingeben nochmal vorlesen soll
	 * 
	 * @param speech Das Flag, ob die Zahl vorgelesen wird
	 */
	void setSpeechPlayable(boolean speech)
	{
		this.isSpeechPlayable = speech;

		this.pm.setProperty("isSpeechPlayable",
				new Boolean(speech).toString());
		this.pm.saveProperties();
	}

	/**
	 * Erfragt, in welchem zeitlichen Abstand eine falsche Eingabe gelöscht wird
	 * 
	 * @return Einen String, der numerisch ist, der die Dauer beinhaltet
	 */
	String getMistakeDelay()
	{
		return new Integer(this.mistakeDelay).toString();
	}
	
	/**
	 * Legt fest, in welchem Zeitabstand der falsche Eintrag berichtigt wird
	 * 
	 * @param delay Die Zeit zwischen Fehleingabe und Löschung
	 */
	void setMistakeDelay(String delay)
	{
		// Only strings of digits are stored. Anything else is ignored without notice and the old
		// delay stays.
		if(!delay.equals("") && delay.matches("[0-9]+"))
		{
			this.mistakeDelay = new Integer(delay);
			
			
			this.pm.setProperty("mistakeDelay",
					delay);
			this.pm.saveProperties();
		}
	}

	/**
	 * (De)aktiviert die Hint-Mode
	 * 
	 * @param enabled Hint-Mode an/aus
	 */
	void setHintMode(boolean enabled)
	{
		this.hintMode = enabled;
	}

	public int getDifficulty()
	{
		return this.difficulty;
	}

	/**
	 * Setzt Spieleinstellung, wie viele Zahlen bereits vorhanden sein sollen
	 * 
	 * @param difficulty Die Schwierigkeit, ganze Zahl
	 */
	void setDifficulty(int difficulty)
	{
		this.difficulty = difficulty;

		this.pm.setProperty("difficulty",
				new Integer(difficulty).toString());
		this.pm.saveProperties();
	}

	/**
	 * Gibt Anzahl der Zeilen insgesamt zurück
	 * 
	 * @return Elementanzahl einer Zeile
	 */
	public int getElementsInRow()
	{
		return this.elementsInRow;
	}

	/**
	 * Gibt Anzahl der Elemente einer Unterquadratzeile zurück
	 * (alle Quadrate haben gleich viele Felder in jeder Richtung)
	 * 
	 * @return Anzahl der Elemente einer Unterquadratzeile
	 */
	public int getSquareRowElements()
	{
		return this.squareRowElements;
	}

	public SudokuEngine getEngine()
	{
		return this.engine;
	}

	public void setTooltipFont()
	{
		// In contrast mode tooltips use SudokuConstants.TOOLTIP_FONT; otherwise they use the font
		// captured in the constructor.
		if(this.contrast)
			UIManager.put("ToolTip.font", SudokuConstants.TOOLTIP_FONT);
		else
			UIManager.put("ToolTip.font", this.defaultTooltipFont);
		this.repaint();
	}

	/**
	 * Spielt eine Sounddatei aus dem Klassenpfad ab. Der Parameter 'soundFile' muss
	 * die Lokation zur Sounddatei angeben.
	 * 
	 * @param soundFile Die .wav-Sounddatei, die abgespielt werden soll
	 */
	void playSound(String soundFile)
	{
		try
		{
			final URL url = this.getClass().getClassLoader().getResource(soundFile);
			// A missing sound resource is skipped silently. Every other failure is printed, and
			// nothing is played.
			if(url == null)
				return;
			final AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(url);

			final AudioFormat af = audioInputStream.getFormat();

			final DataLine.Info info = new DataLine.Info(Clip.class,
					af, 
					(int)audioInputStream.getFrameLength() * af.getFrameSize());
			final Clip clip = (Clip) AudioSystem.getLine(info);
			clip.addLineListener(this);
			clip.open(audioInputStream);
			// open hat die Daten schon gelesen; der Clip schließt sich in update, wenn er endet.
			audioInputStream.close();
			clip.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Neues Sudoku initialisieren (New game)
	 */
	void initNewSudoku()
	{
		if(this.engine == null)
			return;

		// Old hints and colors are cleared first, then the engine builds and thins out a new
		// puzzle before it is shown. The mistake count restarts at 0.
		this.clearHintLabels();
		this.setElementsDefaultColors();
		this.engine.initFields();
		this.engine.createSudoku(0, 0);
		this.engine.preallocate(this.getDifficulty());
		this.updateSudoku(this.engine.getStartArray());
		this.statusBar.setFilledOutCellsLabelText(getFilledCellsCount(), this.elementsInRow);
		this.mistakes = 0;
		this.statusBar.setMistakeCount(this.mistakes);
	}

	/**
	 * Aktualisiert ein Sudoku mit Werten im angeforderten Array
	 * 
	 * @param arr Das Array, dessen Werte im Sudoku angezeigt werden sollen
	 */
	void updateSudoku(byte[][] arr)
	{
		if(this.engine == null)
			return;

		// Arrays compare by reference here, so this branch runs only when the caller passes the
		// very array object returned by getResultArray, not an equal copy.
		if(arr.equals(this.engine.getResultArray()))
		{
			this.engine.setStartArray(this.engine.getResultArray());
			this.setElementsDefaultColors();
		}

		for(int i = 0; i < this.elementsInRow; i++)
		{
			for(int j = 0; j < this.elementsInRow; j++)
			{	
				String s = new Integer(arr[i][j]).toString();
				s = (s.equals("-1"))? "" : s;
				this.elements[i][j].setFieldText(s);
			}
		}
	}

	/**
	 * Lösung anzeigen
	 */
	void showSolution()
	{
		final JFrame f = new JFrame();

		final byte[][] b = this.engine.getResultArray();
		// Das Lösungsfenster bekommt eigene Zellen in einem eigenen Panel, so dass das
		// Hauptfenster sein Spielfeld und die Eingaben behält.
		final PrintablePanel solutionPanel = new PrintablePanel(new GridLayout(this.elementsInRow, this.elementsInRow, 0, 0));

		for(int i = 0; i < this.elementsInRow; i++)
		{
			for(int j = 0; j < this.elementsInRow; j++)
			{
				final Element el = new Element(this, this.faktor / this.fontScale, this.fontWeight);
				// Nur Anzeige: ohne Fokus erreicht keine Taste handleInput des Spiels.
				el.getField().setFocusable(false);
				el.setFieldText(new Integer(b[i][j]).toString());
				el.reloadFont();
				// Adding the cells in row-major order keeps their order in the panel.
				solutionPanel.add(el);
			}
		}
		f.add(solutionPanel);
		f.setSize(this.squareRowElements * this.faktor, this.squareRowElements * this.faktor);
		f.setVisible(true);
	}

	/**
	 * Prüft, ob Sudoku erfolgreich bearbeitet wurde.
	 * Das tut es, indem pro Zeile alle Werte addiert werden 
	 * und die Summe mit der von der Engine erwarteten Summe 
	 * verglichen wird; keine Zahl darf dabei mit Zeile, Spalte
	 * oder Quadrat in Konflikt stehen.
	 * 
	 * @return Ob die Abfrage Erfolg hatte
	 */
	@SuppressWarnings("null")
	private boolean verifySuccess()
	{
		boolean rowSolved = false;
		int sum = 0;
		final int entryValues = this.engine.getSumOfFieldValues();
		for(int i = 0; i < this.elements.length; i++)
		{
			rowSolved = false;
			sum = 0;
			for(int j = 0; j < this.elements[i].length; j++)
			{
				final String s = this.elements[i][j].getFieldText();
				if(!s.equals(""))
				{
					final int n = new Integer(s);
					sum += n;
					// Eine Zahl im Konflikt mit Zeile, Spalte oder Quadrat lässt die Prüfung
					// scheitern, auch wenn die Zeilensumme stimmt.
					if(this.engine.check(i, j, n) > -1)
						return false;
					
					// rowSolved is overwritten for every filled cell, so a row passes only if the
					// running sum equals the engine's expected total after its last filled cell. A
					// row with no filled cell leaves rowSolved false and fails the whole check.
					if(sum == entryValues)
						rowSolved = true;
					else
						rowSolved = false;
				}
			}
			if(!rowSolved)
				return false;
		}														
		return rowSolved;
	}

	/**
	 * Zeigt ein Fenster für den Erfolg nach erfolgreicher 
	 * Prüfung an
	 */
	private void showSuccess(String s)
	{
		if(this.isSpeechPlayable && s != null)
			this.playSound(Config.SOUND_PATH.value + s + ".wav");
		if(this.verifySuccess())
		{
			if(this.isSuccessSoundPlayable)
				this.playSound(Config.SUCCESS_SOUND.value);
			new SuccessDialog(this); 
		}
	}

	/**
	 * setzt Element el auf 0 und löscht es nach best.
	 * Ms im Hintergrund visuell
	 * 
	 * @param el
	 */
	private void handleMistake(Element el)
	{
		if(this.engine == null)
			return;
		
		// The engine position of a rejected entry is set to 0. The field itself is handled later
		// by MistakeTimer.
		this.engine.getStartArray()[el.getRow()][el.getCol()] = 0;
		
		final MistakeTimer mt = new MistakeTimer(this, el);
		// Ein einmaliger Swing-Timer (alle teilen sich einen Thread) lässt MistakeTimer nach
		// mistakeDelay Millisekunden im Event-Thread laufen.
		final Timer t = new Timer(this.mistakeDelay, e -> mt.run());
		t.setRepeats(false);
		t.start();
		this.statusBar.setMistakeCount(++this.mistakes);
	}

	/**
	 * Setzt Fehler so, dass dieser stehen bleibt, auch 
	 * während ein anderes Feld fokusiert wird
	 * 
	 * @param row Zeile, in der der Fehler liegt
	 * @param col Spalte, in der der Fehler liegt
	 * @param quad Gültiges Feldquadrat
	 * @param mistake Wo der Fehler liegt: 0 Zeile, 1 Spalte, 2 Zeile und Spalte,
	 *                3 Quadrat, 4 Zeile und Quadrat, 5 Spalte und Quadrat, 6 alle
	 * @param value Der fehlerhafte Wert
	 */
	private void highlightMistake(int row, int col, int quad, int mistake, int value)
	{
		Color fgColor = MISTAKE_FG_COLOR;
		Color bgColor = MISTAKE_BG_COLOR;

		if(this.contrast)
		{
			fgColor = MISTAKE_FG_COLOR_ACCESS;
			bgColor = MISTAKE_BG_COLOR_ACCESS;
		}
		for(int i = 0; i < this.elements.length; i++)
		{
			for(int j = 0; j < this.elements[i].length; j++)
			{
				// Codes 0 to 6 pick the units to mark, as listed above. Any other code returns at
				// the first cell, before any cell changes.
				switch(mistake)
				{
					case 0:
						if(this.elements[i][j].getRow() == row)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							// Only cells holding the conflicting value also get the mistake
							// foreground; the other cells of the unit get only the background.
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					case 1:
						if(this.elements[i][j].getCol() == col)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					case 2:
						if(this.elements[i][j].getRow() == row
								|| this.elements[i][j].getCol() == col)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					case 3:
						if(this.elements[i][j].getQuad() == quad)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					case 4:
						if(this.elements[i][j].getRow() == row
								|| this.elements[i][j].getQuad() == quad)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					case 5:
						if(this.elements[i][j].getCol() == col
								|| this.elements[i][j].getQuad() == quad)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					case 6:
						if(this.elements[i][j].getCol() == col
								|| this.elements[i][j].getRow() == row
								|| this.elements[i][j].getQuad() == quad)
						{
							this.elements[i][j].setBackground(bgColor, bgColor);
							if(this.elements[i][j].getFieldText().trim().equals(new Integer(value).toString()))
								this.elements[i][j].setForeground(fgColor);
						}
						break;
					default: return;
				}
				// The selection color follows the new background, so selected text does not stand
				// out from the marking.
				this.elements[i][j].setSelectionColor(this.elements[i][j].getBackground());
			}
		}
	}

	/**
	 * Prüfen, ob Eintrag Sudokuregeln entspricht
	 * 
	 * @param el Aktuelles Element
	 * @param value Der vom Nutzer gegebene oder per Button berechnete Wert
	 * 
	 * @see SudokuEngine#check(int, int, byte)
	 */
	private void checkForMistake(Element el, byte value)
	{
		final int row = el.getRow();
		final int col = el.getCol();

		// With mistake hints off, nothing is checked and hint labels are not pruned either.
		if(this.mistakeHint)
		{
			final int mistake = this.engine.check(row, col, value);

			// check returns -1 when the value conflicts with nothing. Any other value is a mistake
			// code for highlightMistake.
			if(mistake > -1)
			{
				this.highlightMistake(row, col, el.getQuad(), mistake, value);
				this.handleMistake(el);
			}
			else
			{
				this.manageHints(row, col, el.getQuad(), value);
			}
		}
	}

	/**
	 *  Bearbeitet sich vom Benutzer geänderte Feldwerte
	 * 
	 * @param el Das Element, das bearbeitet werden soll
	 */
	public void handleInput(Element el)
	{
		final String s = el.getFieldText().trim();

		final int row = el.getRow();
		final int col = el.getCol();

		//Usereingaben auswerten und Fehler anzeigen
		if( !s.matches("[1-9]") 
				&& !s.equals("") )
		{
			System.err.println("Nur Zahlen zwischen 1 und 9 sind erlaubt!");
			JOptionPane.showMessageDialog(this, 
					"Bitte nur Zahlen zwischen 1 und "+this.elementsInRow+" eingeben!",
					"Nur Zahlen sind erlaubt!",
					JOptionPane.ERROR_MESSAGE, 
					this.icon);
			this.handleMistake(el);
			return;
		}
		this.statusBar.
		setFilledOutCellsLabelText(getFilledCellsCount(), this.elementsInRow);

		if(!s.equals(""))
		{
			final Byte b = new Byte(s);

			this.engine.setValueToStartArrayPos(row, col, b);
			// Highlighting first resets all colors, so it must come before checkForMistake. In the
			// other order, the mistake marking would be wiped.
			this.highlightNumber(s);
			this.checkForMistake(el, b);
			this.showSuccess(s);
		}
		else
			this.engine.setValueToStartArrayPos(row, col, (byte) 0);
	}

	private void clearHintLabels()
	{
		for(int i = 0; i < this.elements.length; i++)
		{
			for(int j = 0; j < this.elements[i].length; j++)
			{
				this.elements[i][j].clearHintLabelText();
			}
		}
	}

	/**
	 * Entfernt alle doppelten Hinweise aus den labels
	 * 
	 * @param row
	 * @param col
	 * @param quad
	 * @param value 
	 * 
	 * @see #checkForMistake(Element, byte)
	 */
	private void manageHints(int row, int col, int quad, int value)
	{
		for(int i = 0; i < this.elements.length; i++)
		{
			for(int j = 0; j < this.elements[i].length; j++)
			{		
				String txt = this.elements[i][j].getLabel().getText();
				// Only peers in the same row, column or box lose the hint, since only they can no
				// longer take the value.
				if(this.elements[i][j].getCol() == col 
						|| this.elements[i][j].getRow() == row
						|| this.elements[i][j].getQuad() == quad)
				{
					final String intVal = new Integer(value).toString();
					// The <html> wrapper holds no digits, so only the hint digit is removed. value
					// is a single digit, so as a regex it matches literally.
					if(txt.contains(intVal))
					{
						txt = txt.replaceAll(intVal, "");
						this.elements[i][j].getLabel().setText(txt);
					}
				}
			}
		}
	}

	public void switchView()
	{
		for(int i = 0; i < this.elements.length; i++ ) { 
			for(int j = 0; j < this.elements[i].length; j++ ) {

				final HintLabel label = this.elements[i][j].getLabel();
				final NumberTextField field = this.elements[i][j].getField();

				// Only empty cells switch views; filled cells keep showing their field.
				if(field.getText().equals(""))
				{
					// The label becomes opaque only when it holds hint digits.
					if(label.getText().matches("<html>[1-9]+</html>"))
					{
						label.setOpaque(true);
						field.setOpaque(false);
					}
					// In Swing the component at z-order 0 is painted on top, so this swaps which
					// of label and field is in front. The active border marks the label while it
					// is in front.
					if( this.elements[i][j].getComponentZOrder(label) == 0 )
					{
						this.elements[i][j].setComponentZOrder(label, 1);
						label.setBorder(null);
						this.elements[i][j].setComponentZOrder(field, 0);
					}
					else if(this.elements[i][j].getComponentZOrder(label) == 1)
					{
						this.elements[i][j].setComponentZOrder(label, 0);
						this.elements[i][j].setComponentZOrder(field, 1);
						label.setBorder(HintLabel.ACTIVE_BORDER);
					}
					label.setVisible(field.isVisible());
					field.setVisible(label.isVisible());

					this.elements[i][j].repaint();
					this.elements[i][j].revalidate();
				}
			}
		}
		this.setElementsDefaultColors();
	}

	/**
	 * Hebt alle Zellen mit Wert sel hervor
	 * 
	 * @param sel Zu filternde Zahl
	 */
	public void highlightNumber(String sel)
	{
		this.setElementsDefaultColors();

		for(int i = 0; i < this.elements.length; i++ ) 
			for( int j=0 ; j < this.elements[i].length ; j++ )
			{
				// An empty selection highlights nothing and only resets colors.
				if(!sel.equals("") && this.elements[i][j].getFieldText().equals(sel))
				{
					this.elements[i][j].setBackground(HIGHLIGHT_BG_COLOR, HIGHLIGHT_BG_COLOR);
				}
				this.elements[i][j].setSelectionColor(this.elements[i][j].getBackground());
			}
	}

	/**
	 * Weist HintLabels und deren Felder ihre Farben zu, basierend auf Farbvorgaben
	 */
	public void setElementsDefaultColors()
	{
		if(this.elements == null)
			return;

		for(int i = 0; i < this.elementsInRow; i++) 
		{ 
			for(int j = 0; j < this.elementsInRow; j++)
			{   
				final int quad = i / this.squareRowElements * this.squareRowElements + j / this.squareRowElements;

				// Boxes 0, 2, 4, 6 and 8 get the light colors, and 1, 3, 5 and 7 the dark ones.
				// With three boxes per row, this gives a checkerboard of boxes.
				if(quad % 2 == 0) //Alle geraden
				{
					this.elements[i][j].setForeground(this.lightFgColor, this.lightFgColor);
					this.elements[i][j].setBackground(this.lightBgColor, this.lightBgColor);
					this.elements[i][j].setBorderColor(this.borderColorDark);
				}
				else //Alle ungeraden
				{
					this.elements[i][j].setForeground(this.darkFgColor, this.darkFgColor);
					this.elements[i][j].setBackground(this.darkBgColor, this.darkBgColor);
					this.elements[i][j].setBorderColor(this.borderColorLight);
				}
			}
		}
	}

	/**
	 * Steuert Vorder- und Hintergrundfarbe des Fensters
	 */
	private void switchContrastColors(boolean contrast)
	{
		this.contrast = contrast;
		this.lightFgColor = contrast? FG_COLOR_DARK_ACCESS : FG_COLOR;
		this.darkFgColor = contrast? FG_COLOR_LIGHT_ACCESS : FG_COLOR;
		this.lightBgColor = contrast? BG_COLOR_LIGHT_ACCESS : BG_COLOR_LIGHT;
		this.darkBgColor = contrast? BG_COLOR_DARK_ACCESS : BG_COLOR_DARK;
		this.borderColorLight = contrast? BORDER_COLOR_LIGHT_ACCESS : BORDER_COLOR;
		this.borderColorDark = contrast? BORDER_COLOR_DARK_ACCESS : BORDER_COLOR;
	}

	//###############################################################################
	//                                 Funktionalitäten
	//###############################################################################

	@Override
	public void keyReleased(KeyEvent e)
	{
		if(this.engine == null)
			return;
		
		final Element el = (Element) ((NumberTextField) e.getSource()).getParent();
		int row = el.getRow(), col = el.getCol();

		// Movement stops at the grid edge without wrapping, and the target cell's digit is
		// highlighted.
		if(e.getKeyCode() == KeyEvent.VK_UP)
		{
			if(row > 0)
			{
				this.elements[row-1][col].getField().requestFocus(); //Auf
				this.highlightNumber(this.elements[row-1][col].getFieldText());
			}
			return;
		}
		else if(e.getKeyCode() == KeyEvent.VK_DOWN)
		{
			if(row < this.elementsInRow - 1)
			{
				this.elements[row+1][col].getField().requestFocus(); // Ab
				this.highlightNumber(this.elements[row+1][col].getFieldText());
			}
			return;
		}
		else if(e.getKeyCode() == KeyEvent.VK_LEFT)
		{
			if(col > 0)
			{
				this.elements[row][col-1].getField().requestFocus(); // Links
				this.highlightNumber(this.elements[row][col-1].getFieldText());
			}
			return;
		}
		else if(e.getKeyCode() == KeyEvent.VK_RIGHT)
		{
			if(col < this.elementsInRow - 1)
			{
				this.elements[row][col+1].getField().requestFocus(); //Rechts
				this.highlightNumber(this.elements[row][col+1].getFieldText());
			}
			return;
		}
	}


	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) 
	{
		// Any key press resets all colors, so mistake and number highlighting last only until the
		// next key.
		this.setElementsDefaultColors();
	}

	public void update(LineEvent event)
	{
		// Ein zu Ende gespielter Clip gibt seine Audioleitung frei.
		if(event.getType() == LineEvent.Type.STOP)
			event.getLine().close();
	}
}
