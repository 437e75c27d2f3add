/*
 * Tests the puzzle engine without a window. A generated grid with box size 3 must be a complete
 * solution, preallocate must blank exactly the requested number of cells, and check must return a
 * code that tells in which units a digit clashes.
 */
package de.sysavia.sudoku;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SudokuEngineTest {

	private final SudokuEngine engine = new SudokuEngine();

	@Test
	void createdGridIsAValidSudoku() {
		engine.initEngine(3);
		engine.createSudoku(0, 0);
		final byte[][] grid = engine.getResultArray();
		for (int a = 0; a < 9; a++) {
			final Set<Byte> row = new HashSet<>(), col = new HashSet<>(), box = new HashSet<>();
			for (int b = 0; b < 9; b++) {
				row.add(grid[a][b]);
				col.add(grid[b][a]);
				// For a = 4 and b = 5 the row is 4 / 3 * 3 + 5 / 3 = 4 and the column is 4 % 3 * 3
				// + 5 % 3 = 5, so a picks the box and b the cell inside it.
				box.add(grid[a / 3 * 3 + b / 3][a % 3 * 3 + b % 3]);
			}
			for (Set<Byte> unit : new Set[] { row, col, box })
				for (byte v = 1; v <= 9; v++)
					assertEquals(true, unit.contains(v), "Einheit " + a + " ohne " + v);
		}
	}

	@Test
	void preallocateLeavesExactlyTheAskedNumberOfEmptyCells() {
		engine.initEngine(3);
		engine.createSudoku(0, 0);
		engine.preallocate(30);
		int empty = 0;
		for (int i = 0; i < 81; i++) {
			final byte v = engine.getStartArray()[i / 9][i % 9];
			// Blanks in the start array hold -1, and every other cell must equal the solution.
			if (v == -1)
				empty++;
			else
				assertEquals(engine.getResultArray()[i / 9][i % 9], v);
		}
		assertEquals(30, empty);
	}

	@Test
	void checkCodesAddRowColumnAndBox() {
		engine.initEngine(3);
		assertEquals(45, engine.getSumOfFieldValues());
		// Zelle (0,0) gegen eine 5 in Zeile (0,8), Spalte (8,0), Quadrat (1,1), Zeile und Quadrat (0,1), Spalte und Quadrat (1,0)
		final int[][][] placed = { {}, { { 0, 8 } }, { { 8, 0 } }, { { 0, 8 }, { 8, 0 } }, { { 1, 1 } }, { { 0, 1 } }, { { 1, 0 } }, { { 0, 8 }, { 8, 0 }, { 1, 1 } } };
		// Codes pair up with the cases above, -1 meaning no clash; asking for value 0 gives -1 in
		// each of these grids.
		final int[] codes = { -1, 0, 1, 2, 3, 4, 5, 6 };
		for (int k = 0; k < placed.length; k++) {
			final byte[][] grid = new byte[9][9];
			for (int[] p : placed[k])
				grid[p[0]][p[1]] = 5;
			engine.setStartArray(grid);
			assertEquals(codes[k], engine.check(0, 0, 5), "Fall " + k);
			assertEquals(-1, engine.check(0, 0, 0));
		}
	}
}
