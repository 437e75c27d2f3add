/*
 * Runs a Sudoku game window: a 9x9 grid of Element cells filled from the engine's start array, a
 * status bar with the filled-cell count, and a menu bar that calls back into open, save, print,
 * initNewSudoku and updateSudoku. The constructor loads the stored settings first, because the
 * engine's difficulty, the cell sizes and pm come from them, then has the engine build a puzzle,
 * then builds the grid. Each key release in a cell writes the digit into the engine's start array,
 * asks the engine to check it, recolours the board and compares every cell with the engine's
 * result array to detect a win. Settings changes are written through PropertiesManager at once,
 * and games are saved as plain text lines.
 */
package de.sysavia.sudoku;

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

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class SudokuGUI extends JFrame implements KeyListener, LineListener {

	/**
	 * Side length of a block in cells; it also splits the window width, since faktor is width
	 * divided by quadRows.
	 */
	private final int quadRows = 3;

	Color	mistakeBgColor	= new Color(255,230,210);
	Color	mistakeFgColor	= new Color(255,30,30);
	Color   bgColor1		= new Color(255,255,255);
	Color   bgColor2		= new Color(220,220,220);
	Color	fgColor			= new Color(30,30,30);
	Color	highlightBgColor= new Color(100,205,100);

	/**
	 * A third of the window's side in pixels: the window is set to quadRows*faktor square, so the
	 * default 150 gives 450x450, and each cell gets faktor/scaler, here 30.
	 */
	int		faktor			= 150;
	private int scaler		= 5;
	int		difficulty		= SudokuConstants.DIFFICULTY;
	int		mistakeDelay	= SudokuConstants.MISTAKE_DELAY;

	private int		fontWeight			= Font.PLAIN;
	private boolean contrast			= false;
	private boolean isSuccessSoundPlayable= false;
	private boolean isSpeechPlayable	= false;

	/**
	 * Cells per row and column; getFilledCells subtracts the empty cells from 9*9 = 81.
	 */
	private final int rowElements = 9;

    private Element		elements[][];
	private StatusBar	status;
    private JMenuBar	menubar;
	private SudokuEngine	engine;
	private PropertiesManager	pm;
	private ImageIcon	icon;
	private PrintablePanel	mainPanel;


    public SudokuGUI() {
		URL ico	= getClass().getClassLoader().getResource(Config.ICON_PATH.value);
		icon	= new ImageIcon(ico);
		setIconImage(icon.getImage());

		loadProperties();

		engine			= new SudokuEngine();
		engine.initEngine(quadRows);
		engine.createSudoku(0,0);
        engine.preallocate(difficulty);


        initGUI();

        makeConfigFile();

		status.setFilledCells(getFilledCells());

		this.addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent e){
				// For example, widening the window to 600 pixels gives faktor 200; setFaktor then
				// squares the window to 600x600, resizes every cell to 200/5 = 40 and stores 200
				// as sizeSlider.
				faktor			= ((JFrame)e.getSource()).getSize().width/ quadRows;
				setFaktor(faktor);
			}
		});
        setVisible(true);

    }

	/**
	 * Shows arr in the grid, turning the engine's -1 into an empty cell, and refreshes the filled
	 * count.
	 */
	void updateSudoku(byte[][] arr) {
		// Array equals is reference identity, so this branch runs only when the caller passes the
		// very array the engine returns as its result, as the menu's solve item does; the solution
		// then becomes the start array and the colours are reset.
		if(arr.equals(engine.getResultArray())){
			engine.setStartArray(engine.getResultArray());
			setElementsBGColor();
		}

		for(int i=0; i<rowElements; i++) {
	    	for(int j=0; j<rowElements; j++) {
				String s = new Integer(arr[i][j]).toString();
				s = (s.equals("-1")? "": s);
				elements[i][j].setText(s);
	    	}
	    }
		status.setFilledCells(getFilledCells());
	}

    /**
     * Creates the 81 cells in row-major order, which GridLayout(9,9) fills left to right and top
     * to bottom, so elements[i][j] appears at row i, column j.
     */
    private void initGUI() {
    	/* Alloziieren des Arrays: */
        elements	= new Element[rowElements][rowElements];
        mainPanel	= new PrintablePanel(new GridLayout(9,9,0,0));
		status		= new StatusBar(this, difficulty);
		/* Startarray: */
		byte startArray[][] = engine.getStartArray();

        for(int i=0; i<rowElements; i++) {
        	for(int j=0; j<rowElements; j++) {
				elements[i][j]	= new Element(this, faktor/scaler);
				elements[i][j].addKeyListener(this);
				String fw = pm.getProperty("fontWeight");
				if(fw != null && !fw.equals(""))
					elements[i][j].setFontWeight(new Integer(fw).intValue());
				// Block index counted row by row: cell (4,7) gives 4/3*3 + 7/3 = 3 + 2 = 5, the
				// middle-right block.
				int quad = i / quadRows * quadRows + j / quadRows;
				elements[i][j].setQuad(quad);
				elements[i][j].setRow(i);
				elements[i][j].setCol(j);
				String s = new Integer(startArray[i][j]).toString();
				s = (s.equals("-1")? "": s);
				elements[i][j].setText(s);

				mainPanel.add(elements[i][j]);
        	}
		}
		// Colours are switched before the first paint so a stored contrast setting shows from the
		// start.
		switchColors(contrast);
		setElementsBGColor();

		setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
        initMenubar();
        setTitle(Config.APP_NAME.value);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
		setComponentSize();
    }

	private void setComponentSize() {
		setSize(quadRows*faktor, quadRows*faktor);
		setLocationRelativeTo(null);
	}

    private void initMenubar() {
        menubar = new SudokuMenu(this);
        setJMenuBar(menubar);
    }

	/**
	 * Each setting is read only when its key exists and is non-empty; otherwise the field default
	 * stays. Number values go through the Integer constructor, which throws NumberFormatException
	 * for non-numeric text, while booleans become true only for "true" in any letter case and
	 * false for anything else.
	 */
	private void loadProperties() {
		pm = new PropertiesManager();
        pm.loadProperties();

		if(pm.getProperty("sizeSlider") != null && !pm.getProperty("sizeSlider").equals(""))
			faktor			= new Integer(pm.getProperty("sizeSlider")).intValue();
		if(pm.getProperty("difficulty") != null && !pm.getProperty("difficulty").equals(""))
			difficulty		= new Integer(pm.getProperty("difficulty")).intValue();
		if(pm.getProperty("fontWeight") != null && !pm.getProperty("fontWeight").equals(""))
			fontWeight		= new Integer(pm.getProperty("fontWeight")).intValue();
		if(pm.getProperty("contrast") != null && !pm.getProperty("contrast").equals(""))
			contrast		= new Boolean(pm.getProperty("contrast")).booleanValue();
		if(pm.getProperty("isSuccessSoundPlayable") != null && !pm.getProperty("isSuccessSoundPlayable").equals(""))
			isSuccessSoundPlayable
							= new Boolean(pm.getProperty("isSuccessSoundPlayable")).booleanValue();
		if(pm.getProperty("isSpeechPlayable") != null && !pm.getProperty("isSpeechPlayable").equals(""))
			isSpeechPlayable= new Boolean(pm.getProperty("isSpeechPlayable")).booleanValue();
		if(pm.getProperty("mistakeDelay") != null && !pm.getProperty("mistakeDelay").equals(""))
			mistakeDelay	= new Integer(pm.getProperty("mistakeDelay")).intValue();
	}

	/**
	 * Counts empty texts and subtracts them from 81, so a board with 30 given digits and nothing
	 * typed yields 30. Any non-empty text counts as filled, including rejected input still
	 * standing in a cell.
	 */
	private int getFilledCells() {
		int counter = 0;
		for(int i=0; i<elements.length;i++)
			for(int j=0;j<elements[i].length;j++)
				if(elements[i][j].getText().equals(""))
					counter++;
		return rowElements*rowElements-counter;
	}

	/**
	 * Resets the board colours, then paints every cell whose text equals number; an empty number
	 * only resets. Setting the selection colour to the background keeps the text selection the
	 * same colour as the cell.
	 */
	public void highlightNumber(String number){
		setElementsBGColor();
		for(int i=0; i<elements.length; i++){
			for(int j=0; j<elements[i].length; j++){
				if(!number.equals("") && elements[i][j].getText().equals(number))
					elements[i][j].setBackground(highlightBgColor);
				elements[i][j].setSelectionColor(elements[i][j].getBackground());
			}
		}
	}

	/**
	 * Reads 81 lines in the same row-major order that save() writes them, then the solution's 81
	 * lines if the file holds them, and hands both to the engine. A zero-length file means
	 * nothing was saved yet, since makeConfigFile() may have just created it empty.
	 */
	void open() {
		// makeConfigFile creates the folder and an empty save file when needed; false means the
		// folder or file could not be made.
		if(makeConfigFile()){
			File f = new File(Config.SAVE_FILE.value);
			if(f.length() > 0L){
				try {
					BufferedReader br = new BufferedReader(new FileReader(f));
					// Each line becomes a cell text as read; start keeps only single digits 1 to 9
					// and stores -1 for everything else, including blank lines.
					byte[][] start = new byte[rowElements][rowElements], result = new byte[rowElements][rowElements];
					for(int i=0; i<elements.length; i++)
						for(int j=0; j<elements[i].length; j++) {
							elements[i][j].setText(br.readLine());
							// Leere Zellen sind in der Engine -1.
							start[i][j] = elements[i][j].getText().matches("[1-9]")? Byte.parseByte(elements[i][j].getText()): -1;
						}
					String line = null;
					// line ends as the last line read, so the solution is adopted only if all 81
					// further lines exist; with a shorter tail the partly filled result is
					// dropped.
					for(int i=0; i<result.length; i++)
						for(int j=0; j<result[i].length; j++)
							if((line = br.readLine()) != null)
								result[i][j] = Byte.parseByte(line);
					br.close();
					engine.setStartArray(start);
					// Ohne die Lösungszeilen bleibt die bisherige Lösung der Engine.
					if(line != null)
						engine.setResultArray(result);
				} catch(FileNotFoundException e) {
					e.printStackTrace();
				} catch(IOException e) {
					e.printStackTrace();
				}
			} else
				JOptionPane.showMessageDialog(this, "Es ist noch kein Sudoku gespeichert.\n" +
						"Laden Sie erst nach dem Abspeichern eines Spiels.",
						"Laden nicht möglich!", JOptionPane.ERROR_MESSAGE, icon);
		} else
			System.err.println("Konfigurationsdatei kann nicht angelegt werden!\n" +
						"Laden der Einstellungen nicht möglich!");
	}

	/**
	 * One line per cell, row-major; empty cells become blank lines. The solution follows in the
	 * same order, one digit per line.
	 */
	void save() {
		try {
			// FileWriter truncates any earlier save, so the file holds just this board followed by
			// the current solution, the two parts open reads back.
			PrintWriter pWriter = new PrintWriter(new FileWriter(Config.SAVE_FILE.value));

			for(int i=0;i<elements.length;i++)
				for(int j=0;j<elements[i].length;j++)
					pWriter.println(elements[i][j].getText());
			// The solution is written as byte values, one per line, which open parses back with
			// Byte.parseByte.
			byte[][] result = engine.getResultArray();
			for(int i=0;i<result.length;i++)
				for(int j=0;j<result[i].length;j++)
					pWriter.println(result[i][j]);

			pWriter.flush();
			pWriter.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(this, "Das Sudoku konnte nicht gespeichert werden.",
					"Speichern nicht möglich!", JOptionPane.ERROR_MESSAGE, icon);
		}
	}

	/**
	 * Returns true when the save file already exists as a readable and writable file or has just
	 * been created empty. mkdir creates only one folder level, so it fails if the parent of
	 * CONFIG_DIR is missing; an IOException is printed and also gives false.
	 */
	private boolean makeConfigFile() {
		try{
			File dir = new File(Config.CONFIG_DIR.value);

			if(!dir.isDirectory())
				if(!dir.mkdir())
					return false;

			File cf = new File(Config.SAVE_FILE.value);
			if(cf.isFile() && cf.canRead() && cf.canWrite())
				return true;
			else if(cf.createNewFile())
				return true;
			else
				return false;
		} catch(IOException e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Prints mainPanel, the grid without menu or status bar, only after the user confirms the
	 * print dialog; a cancelled dialog prints nothing.
	 */
	public void print(){
		PrinterJob printJob = PrinterJob.getPrinterJob();
		printJob.setPrintable(mainPanel);
		if ( printJob.printDialog() )
			try	{ printJob.print(); }
			catch (PrinterException pe)
				{ System.out.println ( "Error printing: " + pe); }
	}

	/**
	 * mistake selects the units that share the conflict: 0 row, 1 column, 2 row and column, 3
	 * block, 4 row and block, 5 column and block, 6 all three. Matching cells get color as
	 * background, and those holding value also get the mistake text colour, black in contrast
	 * mode. Any other code, such as -1, returns at the first cell before anything changes.
	 */
	private void highlightMistake(int row, int col, int quad, Color color, int mistake, int value){
		Color mfc = mistakeFgColor;
		if(contrast)
			mfc	= Color.BLACK;
		for(int i=0; i<elements.length; i++){
			for(int j=0; j<elements[i].length; j++){
				switch(mistake){
					case 0: if(elements[i][j].getRow() == row) {
								elements[i][j].setBackground(color);
								if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

					case 1: if(elements[i][j].getCol() == col) {
								elements[i][j].setBackground(color);
            					if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

					case 2: if(elements[i][j].getRow() == row || elements[i][j].getCol() == col) {
								elements[i][j].setBackground(color);
            					if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

					case 3: if(elements[i][j].getQuad() == quad) {
								elements[i][j].setBackground(color);
            					if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

					case 4: if(elements[i][j].getRow() == row || elements[i][j].getQuad() == quad) {
								elements[i][j].setBackground(color);
            					if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

					case 5: if(elements[i][j].getCol() == col || elements[i][j].getQuad() == quad) {
								elements[i][j].setBackground(color);
            					if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

					case 6: if(elements[i][j].getCol() == col || elements[i][j].getRow() == row
								|| elements[i][j].getQuad() == quad) {
								elements[i][j].setBackground(color);
            					if(elements[i][j].getText().trim().equals(new Integer(value).toString()))
									elements[i][j].setForeground(mfc);
							}
							break;

        			default: return;
				}
				elements[i][j].setSelectionColor(elements[i][j].getBackground());
    		}
    	}
	}

	/* Getter- and Setter- Methods */
	public int getFieldSize(){
		return rowElements;
	}

	public int getFaktor(){
		return faktor;
	}

	public int getFontWeight(){
		return fontWeight;
	}

	public boolean getContrast(){
		return contrast;
	}

	public boolean getSuccessSoundPlayable(){
		return isSuccessSoundPlayable;
	}

	public boolean getSpeechPlayable(){
		return isSpeechPlayable;
	}

	public String getMistakeDelay(){
		return (new Integer(mistakeDelay)).toString();
	}

	public SudokuEngine getEngine(){
		return engine;
	}

	public int getDifficulty(){
		return difficulty;
	}

	public StatusBar getStatus(){
		return status;
	}

	/**
	 * Stored for the next puzzle; the current board stays until initNewSudoku passes the value to
	 * preallocate.
	 */
	void setDifficulty(int difficulty){
		this.difficulty = difficulty;
		pm.setProperty("difficulty", (new Integer(difficulty)).toString());
		pm.saveProperties();
	}

	/**
	 * Each call stores sizeSlider and squares the window again, which the resize listener relies
	 * on.
	 */
	void setFaktor(int faktor) {
		this.faktor			= faktor;
		for(int i=0; i<elements.length;i++)
			for(int j=0; j<elements[i].length;j++)
				elements[i][j].setFaktor(faktor/scaler);
		pm.setProperty("sizeSlider", (new Integer(faktor)).toString());
		pm.saveProperties();
		setComponentSize();
	}

	/**
	 * true selects bold; the Font style constant itself is stored, the number that loadProperties
	 * and initGUI read back.
	 */
	void setFontWeight(boolean weight) {
		this.fontWeight = (weight? Font.BOLD: Font.PLAIN);
		for(int i=0; i<elements.length;i++)
			for(int j=0; j<elements[i].length;j++)
				elements[i][j].setFontWeight(this.fontWeight);
		pm.setProperty("fontWeight", (new Integer(fontWeight)).toString());
		pm.saveProperties();
	}

	/**
	 * Only digit strings are taken, so "abc" or "-5" leave the delay unchanged; the value is the
	 * Swing timer delay in milliseconds used by handleMistake.
	 */
	void setMistakeDelay(String mistakeDelay){
		if(!mistakeDelay.equals("") && mistakeDelay.matches("[0-9]+")){
			this.mistakeDelay = (new Integer(mistakeDelay)).intValue();
			pm.setProperty("mistakeDelay", mistakeDelay);
			pm.saveProperties();
		}
	}

	/**
	 * switchColors sets the contrast field and palette; setElementsBGColor then repaints every
	 * cell, which also clears any highlight.
	 */
	void setContrast(boolean contrast) {
		switchColors(contrast);
		pm.setProperty("contrast", (new Boolean(contrast)).toString());
		pm.saveProperties();
		setElementsBGColor();
	}

	void setSuccessSoundPlayable(boolean playable){
		this.isSuccessSoundPlayable	= playable;
		pm.setProperty("isSuccessSoundPlayable", (new Boolean(playable)).toString());
		pm.saveProperties();
	}

	void setSpeechPlayable(boolean speech){
		this.isSpeechPlayable	= speech;
		pm.setProperty("isSpeechPlayable", (new Boolean(speech)).toString());
		pm.saveProperties();
	}
	/* End of getter and setter. */

	private void switchColors(boolean contrast) {
		this.contrast	 		= contrast;
		this.fgColor			= (contrast? Color.WHITE: Color.BLACK);
		this.bgColor1			= (contrast? Color.BLACK: Color.WHITE);
		this.bgColor2			= (contrast? new Color(130,130,130): new Color(220,220,220));
		this.mistakeBgColor		= (contrast? new Color(255,0,0): new Color(255,230,210));
	}

	/**
	 * Checkerboard of blocks: even indices 0, 2, 4, 6 and 8 use bgColor1, the others bgColor2, and
	 * every text returns to fgColor, clearing mistake colours.
	 */
	public void setElementsBGColor(){
		for(int i=0; i<rowElements; i++) {
        	for(int j=0; j<rowElements; j++) {
				int quad = i / quadRows * quadRows + j / quadRows;
				elements[i][j].setForeground(fgColor);
				if(quad % 2 == 0)
					elements[i][j].setBackground(bgColor1);
				else
					elements[i][j].setBackground(bgColor2);
			}
		}
	}

	/**
	 * The same engine calls as in the constructor, with initFields first; the new start array is
	 * then shown through updateSudoku.
	 */
	void initNewSudoku(){
		engine.initFields();
		engine.createSudoku(0,0);
		engine.preallocate(getDifficulty());
		updateSudoku(engine.getStartArray());
		getStatus().setFilledCells(getFilledCells());
	}

	/**
	 * A cell matches only when its text equals the digit's string form, so any empty cell keeps
	 * the board unsolved.
	 */
	private boolean verifySuccess(){
		byte[][] result		= engine.getResultArray();
		boolean solved		= true;
		for(int i=0; i<result.length; i++)
			for(int j=0; j<result[i].length; j++)
				if(!elements[i][j].getText().equals(new Integer(result[i][j]).toString()))
					solved	= false;
		return solved;
	}

	/**
	 * Loads the sound from the class path; a missing resource plays nothing. The clip buffer is
	 * frame count times frame size, e.g. 22050 frames of 2 bytes need 44100 bytes. Errors of any
	 * kind are only printed.
	 */
	void playSound(String soundFile){
		try {
			URL url= this.getClass().getClassLoader().getResource(soundFile);
			if(url != null){
				AudioInputStream audioInputStream =
					AudioSystem.getAudioInputStream(url);
				AudioFormat af = audioInputStream.getFormat();
				DataLine.Info info = new DataLine.Info(Clip.class,
						af, ((int)audioInputStream.getFrameLength()*af.getFrameSize()));

				Clip clip = (Clip) AudioSystem.getLine(info);
				// Registering this object before start lets update close the clip once it stops,
				// which releases its line.
				clip.addLineListener(this);
				clip.open(audioInputStream);
				// open hat die Daten schon gelesen; der Clip schließt sich in update, wenn er endet.
				audioInputStream.close();
				clip.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleMistake(Element el){
		// The rejected entry leaves the engine at once. The task runs on the Swing event thread
		// after mistakeDelay milliseconds; Swing timers share one thread.
		engine.setValueToStartArrayPos(el.getRow(), el.getCol(), (byte) -1);
		final MistakeTimer mt = new MistakeTimer(this, el);
		Timer t = new Timer(mistakeDelay, e -> mt.run());
		t.setRepeats(false);
		t.start();
	}

	/* Implementation of KeyListener Interface
	 * keeps data consistency of StartArray
	 */
	public void keyTyped(KeyEvent e){
    }
	
	/**
	 * Resets all cell colours on each key press, so the last highlight or mistake colouring is
	 * gone before keyReleased recolours the board.
	 */
	public void keyPressed(KeyEvent e) {
		setElementsBGColor();
	}

    /**
     * Works on release, when the cell text already holds the typed character, in this order:
     * navigation, input check, engine update, highlights, conflict check, win check.
     */
    public void keyReleased(KeyEvent e) {
		Element el = (Element)e.getSource();

		int row = el.getRow();
		int col = el.getCol();

		/* Arrow keys stop at the border of the field */
		if(e.getKeyCode() == KeyEvent.VK_UP) {
			// Clamped so up at row 0 stays at row 0: row becomes 1 and row-1 is 0; the other three
			// directions clamp the same way at their edge.
			row = row>0? row: 1;
			elements[row-1][col].requestFocus();
			highlightNumber(elements[row-1][col].getText());
			return;
		} else if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			row = row<rowElements-1? row: rowElements-2;
			elements[row+1][col].requestFocus();
			highlightNumber(elements[row+1][col].getText());
			return;
		} else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
			col = col>0? col: 1;
			elements[row][col-1].requestFocus();
			highlightNumber(elements[row][col-1].getText());
			return;
		} else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
			col = col<rowElements-1? col: rowElements-2;
			elements[row][col+1].requestFocus();
			highlightNumber(elements[row][col+1].getText());
			return;
		}

        String s = el.getText().trim();

        // Anything other than one digit 1 to 9 or an empty cell, for example "12" or "a", is
        // reported and handled as a mistake.
        if(!s.matches("[1-9]") && !s.equals("")) {
			System.out.println("Nur Zahlen zwischen 1 und 9 sind erlaubt!");
			JOptionPane.showMessageDialog(this, "Bitte nur Zahlen zwischen 1 und 9 eingeben!",
			"Nur Zahlen sind erlaubt!", JOptionPane.ERROR_MESSAGE, icon);
			handleMistake(el);
			return;
	    }

		// Counted after validation, so clearing a cell and entering a digit both update the
		// status.
		status.setFilledCells(getFilledCells());

		// Clearing a cell updates the status and empties the engine's start array value.
		if(s.equals("")) {
			engine.setValueToStartArrayPos(row, col, (byte) -1);
			return;
		}

		Byte b	= new Byte(s);

		engine.setValueToStartArrayPos(row, col, b.byteValue());

		// The highlight comes first and the conflict colours are laid over it, so cells in a
		// conflicting unit show mistakeBgColor even when they hold the same digit.
		highlightNumber(s);

		int mistake	= engine.check(el.getRow(), el.getCol(), b.byteValue());

		highlightMistake(row, col, el.getQuad(), mistakeBgColor, mistake, b.byteValue());
		if(mistake > -1)
	    	handleMistake(el);

		// A win plays the success sound if enabled and opens Success; otherwise the digit's speech
		// file, such as SOUND_PATH + "7.wav", is played if enabled.
		if(verifySuccess()){
			if(isSuccessSoundPlayable) playSound(Config.SUCCESS_SOUND.value);
			new Success(this);
		}else
			if(isSpeechPlayable) playSound(Config.SOUND_PATH.value + s +".wav");
    }

	public void update(LineEvent event){
		// Ein zu Ende gespielter Clip gibt seine Audioleitung frei.
		if(event.getType() == LineEvent.Type.STOP)
			event.getLine().close();
	}
}
