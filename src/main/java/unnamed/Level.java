/*
 * Loads a level resource through LineReader. The first line holds three space-separated integers
 * for header; each following line fills one row of a fixed 6x5 grid with five integers. On small
 * screens a 5x6 transposed copy is also built.
 */
package unnamed;

import java.util.Vector;

public class Level {
    public int[][] grid = null;
    public int[][] transposed;

    public int[] header = new int[3]; // header[2] is the shot limit

    public Level() {
    }

    public void load(String lvlFile) {
        parse(lvlFile);
    }

    /**
     * Returns every piece between separators, always at least one, and keeps empty pieces: "1  2"
     * gives "1", "", "2". Level lines therefore need single spaces between numbers, or parseInt
     * fails.
     */
    private String[] split(String original, String separator) {

        Vector nodes = new Vector();
        int index = original.indexOf(separator);

        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }
            // The text after the last separator, or the whole string if there is none, becomes the
            // last piece.
            nodes.addElement(original);

        String[] segments = new String[nodes.size()];

        if (nodes.size() > 0) {
            for (int i = 0; i < nodes.size(); i++) {
                segments[i] = (String) nodes.elementAt(i);
            }
        }

        return segments;
    }

    private void parse(String path) {
        int row = 0;
        String line = null, data[] = null;
        LineReader reader = new LineReader(path);

        // A missing first line leaves header at zeros; fewer than three numbers throws
        // ArrayIndexOutOfBoundsException.
        if ((line = reader.readLine()) != null) {
            data = split(line, " "); // split on spaces
            for (int i = 0; i < 3; ++i) {
                header[i] = Integer.parseInt(data[i]);
            }
        }

        grid = null; // free-up space
        // Rows not present in the file stay 0 (empty cells). A seventh data line overflows the
        // array, and numbers after the fifth on a line are ignored.
        grid = new int[6][5];
        if (ScreenConfig.isSmallScreen) {
            transposed = new int[5][6];
        }

        while ((line = reader.readLine()) != null) {
            data = split(line, " "); // split on spaces
            for (int col = 0; col < 5; ++col) {
                grid[row][col] = Integer.parseInt(data[col]);
            }
            row++;
        }

        if (ScreenConfig.isSmallScreen) {
            transpose();
        }
    }

    /**
     * Needs transposed to be allocated, which parse does only on small screens. Afterwards it
     * writes all 30 values to standard output, separated by spaces and with no newline.
     */
    public void transpose() {
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 5; ++j) {
                transposed[j][i] = grid[i][j];
            }
        }

        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 6; ++j) {
                System.out.print((transposed[i][j]) + " ");
            }
        }
    }
}
