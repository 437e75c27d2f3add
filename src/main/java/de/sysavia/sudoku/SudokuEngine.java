package de.sysavia.sudoku;

import java.util.Random;

/**
 * Enthaelt die Logik des Sudoku-Spieles. Insbes. zur 
 * Berechnung einer legalen Spielfeldaufteilung.
 * 
 */

public class SudokuEngine {
	private int squareRowElements; 	// Anzahl Elemente, die hor./vert. in einem Viertelfeld liegen (bei 9x9 -> 3)
	private int gameRowElements;			// Anzahl Elemente, die j. Zeile und Spalte auf dem gesamten Spielfeld enthalten
	private byte[][] startArray;			// Spielfeld-Startwerte (festgelegt in createSudoku)
	private byte[][] resultArray; 			// Loesungsfeld (in createSudoku gefuellt)
	
	/**
	 * This must run before any other method, because both arrays are null until initFields is
	 * called.
	 */
	public void initEngine(int squareRowElements) {
		this.squareRowElements = squareRowElements;
		this.gameRowElements = squareRowElements * squareRowElements;
		initFields();
	}
	
	/**
	 * Row adds 1, column adds 2 and square adds 4 to a start of -1. So -1 means no conflict, 0
	 * means a row conflict only, row plus square gives 4, and all three give 6.
	 */
	public int check(int x, int y, int value) {
		int result = -1;
		if (checkHorizontal(x, y, value)) result += 1;
		if (checkVertical(x, y, value)) result += 2;
		if (checkSquare(x, y, value)) result += 4;
		return result;
	}
	
	/**
	 * This returns true on a conflict. x is the row and y the column. Values of 0 or below never
	 * count, so empty cells are never flagged.
	 */
	public boolean checkHorizontal(int x, int y, int value){
		boolean mistake = false;
		for (int i = 0; i < this.gameRowElements; i++) {
			if (this.startArray[x][i] == value && i != y) {
				if (value > 0) {
					mistake = true;
					break;
				}
			}
		}
		return mistake;
	}
	
	public boolean checkVertical(int x, int y, int value){
		boolean mistake = false;
		for (int i = 0; i < this.gameRowElements; i++) {
			if (this.startArray[i][y] == value && i != x) {
				if (value > 0) {
					mistake = true;
					break;
				}
			}
		}
		return mistake;
	}
	
	public boolean checkSquare(int x, int y, int value){
		boolean mistake = false;
		int xStart = (x / this.squareRowElements) * this.squareRowElements; // 0-2 = 0; 3-5 = 3; 6-8 = 6
		int yStart = (y / this.squareRowElements) * this.squareRowElements;
		for (int i = xStart; i < xStart + this.squareRowElements; i++) {
			for (int j = yStart; j < yStart + this.squareRowElements; j++) {
				if (this.startArray[i][j] == value && (i != x || j != y)) {
					if (value > 0) {
						mistake = true;
						break;
					}
				}
			}
		}
		return mistake;
	}
	
	/**
	 * This is 1+...+n, which is 45 for n=9.
	 */
	public int getSumOfFieldValues() {
		int sum = 0;
		for (int i = 1; i <= gameRowElements; i++){
			sum = sum + i; 
		}
		return sum;
	}
	
	/*
	 * Erzeugt rekursiv eine legale Belegung des gesamten Spielfeldes.
	 */
	public boolean createSudoku (int xCount, int yCount) {
		// This is a backtracking fill in row-major order. Each cell tries a fresh random
		// permutation and then recurses to the next column or row, up to n² calls deep.
		byte[] prototypArray = createPrototypeArray();
		
		for (int i = 0; i < gameRowElements; i++) {
			startArray[xCount][yCount] = prototypArray[i];
			resultArray[xCount][yCount] = prototypArray[i]; // = fuer spaetere Loesung
			
			// Falls keine doppelten Eintraege auf dem Feld, rekursiv weiterarbeiten
			if (!checkForDoubleEntries(xCount, yCount)) {
				if (yCount < gameRowElements - 1) {
					if (createSudoku(xCount, yCount + 1))
						return true;
				}
				else {
					if (xCount < gameRowElements - 1) {
						if (createSudoku(xCount + 1, 0))
							return true;
					}
					else {
						// Hier sind alle legalen Feldbelegungen gefunden (bzw. abgearbeitet)
						return true;
					}
				}
			}
		}
		
		// Resetting the cell to -1 keeps later duplicate checks from matching it. resultArray
		// keeps the stale value until that cell is retried.
		if (startArray != null) startArray[xCount][yCount] = -1;
		return false;
	}
	
	private byte[] createPrototypeArray(){
		int counter = 0;
		byte[] prototypArray = new byte[gameRowElements];
		while (counter < gameRowElements) {
			// Duplicate draws are overwritten at the same index, so the result is a permutation of
			// 1..n.
			prototypArray[counter] = (byte) (new Random().nextInt(gameRowElements) + 1);
			if (!checkRandomEntry(prototypArray))
				counter++;  // Zaehler nur erhoehen, wenn erzeugte Zufallszahl neu ist
		}
		return prototypArray;
	}
	
	/**
	 * Unfilled slots hold 0, and 0 is never counted.
	 */
	private boolean checkRandomEntry(byte[] prototypArray){
		int counter = 0;	// Zaehlt die Vorkommen des jeweiligen Wertes
		
		for (int i = 1; i <= gameRowElements; i++) {
			for (int j = 0; j < prototypArray.length; j++) {
				if (i == prototypArray[j])
					counter++;
			}
			
			if (counter > 1)
				return true;
			else
				counter = 0;
		}
		return false;
	}

	/*
	 * Ueberprueft, ob sich innerhalb einer Zeile, Spalte oder eines Quadranten
	 * Zahlen doppelt eintragen.
	 */
	public boolean checkForDoubleEntries(int xCount, int yCount){
		// PRUFT HORIZONTAL UND VERTIKAL AUF DOPPELTE ZEILEN- BZW. SPALENEINTRAGE:
		for (int i = 0; i < startArray.length; i++) {
			// Every row i and column i is scanned. The cell itself counts once, so a count above 1
			// means a duplicate.
			int hcount = 0, vcount = 0;
			for (int j = 0; j < startArray[i].length; j++)
			{
				if (startArray[xCount][yCount] == startArray[i][j])
					if (startArray[i][j] != 0)
							hcount++;
				if (startArray[xCount][yCount] == startArray[j][i])
					if (startArray[j][i] != 0)
							vcount++;
			}
			if (hcount > 1 || vcount > 1) 
				return true;
		}
		
		// QUADRANTEN-CHECK:
		int qcount = 0;	// Zaehlt, wenn innerhalb eines Quadranten doppelte Eintraege vorkommen

		// Every block is checked, not only the one holding the cell.
		for (int i = 0; i < gameRowElements; i+= squareRowElements) {  // 0,3,6 fuer 9x9
			for (int j = 0; j < gameRowElements; j+= squareRowElements) {
				// Durchlaeuft die Eckpositionen der Quadranten
				qcount = 0;
				for (int s = i; s < i + squareRowElements; s++) {
					for (int t = j; t < j + squareRowElements; t++) {
						// Wenn Eintrag im Quadranten auftaucht, Zaehlcounter erhoehen:
						if (startArray[xCount][yCount] == startArray[t][s])
							if (startArray[t][s] != 0)
									qcount++;
					}
				}
				
				if (qcount > 1)
					return true;
			}
		}
		return false;
	}
	
	/*
	 * Entfernt zufaellig Eintraege, bis anz Felder frei sind (Schwierigkeits-Einstellung).
	 */
	public void preallocate(int fieldsToUse){
		// fieldsToUse must lie between 1 and n², otherwise the loop never returns.
		if (this.gameRowElements >= 3 && startArray != null) {
			Random r = new Random();
	
			// Geloeschete Spielfeldeintraege werden mit -1 markiert:
			while (true) {
				int x = r.nextInt(gameRowElements);
				int y = r.nextInt(gameRowElements);
				if (startArray[x][y] != -1) {
					startArray[x][y] = -1;
					if (isFilled(fieldsToUse))
						return;
				}
			}
		}
	}
	
	/*
	 * Ueberprueft, ob im Feld genau anz freie Elemente gegeben sind
	 * (dient der Einstellung der "Schwierigkeits"/"Knackbarkeits"-Stufe).
	 */
	private boolean isFilled(int anz){
		int counter = 0;
		
		// Here i is flattened, so for n=9, i=40 gives row 4 and column 4.
		for (int i = 0; i < gameRowElements * gameRowElements; i++) {
			if (startArray[i / gameRowElements][i % gameRowElements] == -1)
				counter++;
		}
		
		if (counter == anz)
			return true;
		else
			return false;
	}
	
	// Startgitter erzeugen:
	public void initFields(){
		// New cells are 0, which the duplicate checks treat as empty. Blanked cells use -1.
		this.startArray = new byte[gameRowElements][gameRowElements];
		this.resultArray = new byte[gameRowElements][gameRowElements];
	}
	
	// Getter/Setter:
	
	public byte[][] getStartArray() {
		return startArray;
	}
	
	/**
	 * Only the outer length is checked, and the array is stored by reference.
	 */
	public void setStartArray(byte[][] arr){
		if (arr != null && arr.length == startArray.length) {
			startArray = arr;
		}
	}
	
	public byte[][] getResultArray() {
		return resultArray;
	}
	
	public void setResultArray(byte[][] arr){
		if (arr != null && arr.length == resultArray.length) {
			resultArray = arr;
		}
	}
	
	public void setValueToStartArrayPos(int x, int y, byte value){
		startArray[x][y] = value;
	}
}
