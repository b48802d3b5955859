/*
 * Builds a word-search board and checks drag selections against it. fill() blanks the grid and
 * places each word of the static WorldGridLayer.words list from a random start cell. It removes
 * from that list every word it cannot place and every word past the cap, then pads the blanks with
 * random A–Z letters. Each placed word keeps its two end cells, which both checkSelection
 * overloads compare with the selected letters and mark as found.
 */
package com.quaviza.pc.wordsearch.models;

import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;

public class Grid {

    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public int size;
    public int width, height;
    private char[][] grid;
    private int rows;
    private int cols;
    public float startX, startY;

    /**
     * Pixel size is cell size times cell count, so 10 columns of 40 give width 400. The char array
     * is created only by clear or fill, and getLetter throws NullPointerException before then.
     */
    public Grid(int rows, int cols, int size) {
        this.rows = rows;
        this.cols = cols;
        this.size = size;
        this.width = this.size*cols;
        this.height = this.size*rows;
    }

    public Character getLetter(int row, int col) {return grid[row][col];}

    public void clear() {
        grid = new char[rows][cols];
        for(int row=0; row<rows; ++row)
            for(int col=0; col<cols; ++col)
                grid[row][col] = ' ';
    }

    /* Fill the grid with words
     */
    public int fill()
    {
        clear();
        int count = 0;

        for( int i=0; i < WorldGridLayer.words.size(); i++ )
        {
            WordActor ws = WorldGridLayer.words.get(i);
            int row = (int)(Math.random() * rows);
            int col = (int)(Math.random() * cols);
            boolean added = false;

            // A word longer than both sides fits in no direction, so it goes straight to removal.
            if( ws.grid.length() <= Math.max(rows, cols)) {
                int stRow = row;
                int stCol = col;
                // Visits each cell at most once, starting from the random cell. A word is dropped
                // only after every start cell, each tried in every direction, has failed.
                do {
                    added = addWord(ws, row, col);
                    if (!added) {
                        // Scan across then down, wrapping around, until back at the start cell
                        ++col;
                        if (col > (cols - 1)) {
                            col = 0;
                            ++row;
                            if (row > (rows - 1))
                                row = 0;
                        }
                    }
                } while (!added && (row != stRow || col != stCol));
            }
            if( !added) {
                // Remove the word if it doesn't fit
                WorldGridLayer.words.remove(i);
                // Stepping back keeps the following word, which has now shifted into slot i, from
                // being skipped.
                i--;
            }
            else
            {
                count++;
                int max = 18;
                if( AppSettings.SCREEN_H < 400 )
                {
                    max = 9;
                }
                // Failed words are removed as the loop runs, so slots 0 to count-1 hold exactly
                // the placed words and trimming from the end down to count drops only unplaced
                // ones. With 20 words and a cap of 18, slots 19 and 18 go.
                if( count >= max )
                {
                    // Remove other words
                    for( int k=WorldGridLayer.words.size()-1; k >= count; k-- )
                    {
                        WorldGridLayer.words.remove(k);
                    }
                    break;
                }
            }
        }

        // Fill empty cells with a random letter

        for(int row=0; row<rows; ++row) {
            for(int col=0; col<cols; ++col) {
                if (grid[row][col] == ' ')
                {
                    int randIdx = (int)(Math.random() * LETTERS.length());
                    grid[row][col] = LETTERS.charAt(randIdx);
                }
            }
        }
        // On return the word list holds exactly count entries.
        return count;
    }

    /**
     * Starts in a random direction, then steps xDiff from -1 to 1 and carries into yDiff, so nine
     * tries cover all nine pairs; (0,0) always fails. A cell that already holds the same letter
     * lets words cross. CAT from row 2, col 3 with xDiff 1 and yDiff 0 ends at col 5.
     */
    private boolean addWord(WordActor ws, int row, int col)
    {
        int xDiff = (int)(Math.random() * 3) - 1;
        int yDiff = (int)(Math.random() * 3) - 1;
        int colEnd;
        int rowEnd;
        boolean fits;
        int tries = 0;

        do {

            fits = true;
            rowEnd = row + yDiff*(ws.grid.length()-1);
            colEnd = col + xDiff*(ws.grid.length()-1);

            if((xDiff != 0 || yDiff != 0) && 0 <= rowEnd  && rowEnd < rows
                    && 0 <= colEnd && colEnd < cols )
            {
                for(int i=0; i<ws.grid.length(); ++i) {
                    char c = grid[row + i*yDiff][col + i*xDiff];
                    if (c != ' ' && c != ws.grid.charAt(i)) {
                        fits = false;
                    }
                }
            }
            else
                fits = false;

            if( !fits ) {
                if (++xDiff > 1) {
                    xDiff = -1;
                    if (++yDiff > 1) yDiff = -1;
                }
            }
            tries++;
        } while (!fits && tries <= 8 );

        // If word fits in grid... add it

        if( fits ) {
            for(int i=0; i<ws.grid.length(); ++i) {
                grid[row + i*yDiff][col + i*xDiff] = ws.grid.charAt(i);
            }
            ws.endpt1 = new GridPosition(col, row);
            ws.endpt2 = new GridPosition(colEnd, rowEnd);
        }
        return fits;
    }

    /**
     * Accepts the endpoints in either order, so a backwards drag also counts. The first unfound
     * match is marked found and returned; null means no match or already found.
     */
    public WordActor checkSelection(Letter letter1, Letter letter2)
    {
        GridPosition pos1 = letter1.pos;
        GridPosition pos2 = letter2.pos;

        for( int i=0; i<WorldGridLayer.words.size(); i++)
        {
            WordActor ws = WorldGridLayer.words.get(i);
            if(  (ws.endpt1.row == pos1.row && ws.endpt1.col == pos1.col &&
                  ws.endpt2.row == pos2.row && ws.endpt2.col == pos2.col) ||
                 (ws.endpt2.row == pos1.row && ws.endpt2.col == pos1.col &&
                  ws.endpt1.row == pos2.row && ws.endpt1.col == pos2.col) )
            {
                if( !ws.found )
                {
                    ws.found = true;
                    return ws;
                }
            }
        }
        return null;
    }

    /**
     * Same test against one word: it is returned, newly marked found, only on its first match;
     * otherwise null.
     */
    public WordActor checkSelection(Letter letter1, Letter letter2, WordActor wordActor)
    {
        GridPosition pos1 = letter1.pos;
        GridPosition pos2 = letter2.pos;

        if(  (wordActor.endpt1.row == pos1.row && wordActor.endpt1.col == pos1.col &&
                wordActor.endpt2.row == pos2.row && wordActor.endpt2.col == pos2.col) ||
                (wordActor.endpt2.row == pos1.row && wordActor.endpt2.col == pos1.col &&
                        wordActor.endpt1.row == pos2.row && wordActor.endpt1.col == pos2.col) )
        {
            if( !wordActor.found )
            {
                wordActor.found = true;
            }
            else
                wordActor = null;
        }
        else
            wordActor = null;
        return wordActor;
    }
}
