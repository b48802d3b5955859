/*
 * Tests Grid directly, on the static word list that Grid reads from WorldGridLayer.words. The game
 * is started once before all tests so that Assets.font, which Letter needs, is loaded. Each test
 * builds a fresh list and grid, fills the grid, then checks the letters placed and the answers of
 * checkSelection.
 */
package com.quaviza.pc.wordsearch.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.GameTestSupport;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;
import java.util.ArrayList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GridTest {

    @BeforeAll
    static void loadAssets() {
        new GameTestSupport().started();
    }

    private static Letter letterAt(GridPosition pos) {
        // The board hands Letter its column first, as WorldGridLayer does.
        return new Letter("", new Label.LabelStyle(Assets.font, null), pos.row, pos.col);
    }

    /**
     * Replaces the static word list before building the grid, because Grid reads its words from
     * there rather than taking them as an argument.
     */
    private static Grid gridOf(int size, String... texts) {
        WorldGridLayer.words = new ArrayList<WordActor>();
        for (String text : texts)
            WorldGridLayer.words.add(new WordActor(text));
        return new Grid(size, size, 40);
    }

    @Test
    void fillPlacesEachWordWhereItsEndsFindIt() {
        Grid grid = gridOf(8, "GATO", "OSO PANDA", "LEON");
        // fill returns how many words it placed; all three fit on an 8 by 8 board.
        assertEquals(3, grid.fill());

        // Iterates over a copy of the list.
        for (WordActor word : new ArrayList<WordActor>(WorldGridLayer.words)) {
            // signum turns the distance between the two ends into a step of -1, 0 or 1 on each
            // axis, so i steps walk from one end of the word to its i-th letter.
            int dRow = Integer.signum(word.endpt2.row - word.endpt1.row);
            int dCol = Integer.signum(word.endpt2.col - word.endpt1.col);
            for (int i = 0; i < word.grid.length(); i++) {
                // GridPosition's row holds the column and col the row, as Grid builds it.
                char c = grid.getLetter(word.endpt1.col + i * dCol, word.endpt1.row + i * dRow);
                assertEquals(word.grid.charAt(i), c);
            }
        }
        WordActor first = WorldGridLayer.words.get(0);
        // Selecting from the last letter back to the first still finds the word.
        assertSame(first, grid.checkSelection(letterAt(first.endpt2), letterAt(first.endpt1)));
        WordActor second = WorldGridLayer.words.get(1);
        // The three-argument form is given the word that is expected, as in time attack.
        assertSame(second, grid.checkSelection(letterAt(second.endpt1), letterAt(second.endpt2), second));
    }

    @Test
    void fillCapsTheWordsDropsTooLongOnesAndFillsTheRestWithLetters() {
        String[] many = new String[25];
        for (int i = 0; i < many.length; i++)
            many[i] = "AB";
        Grid grid = gridOf(10, many);
        // Of 25 two-letter words on a 10 by 10 board only 18 are placed, and the list is cut to
        // those 18.
        assertEquals(18, grid.fill());
        assertEquals(18, WorldGridLayer.words.size());

        // The number of words allowed depends on the screen height: at 380 it drops to 9; finally
        // puts back 800 so that later tests see the usual height.
        AppSettings.SCREEN_H = 380;
        try {
            grid = gridOf(10, many);
            assertEquals(9, grid.fill());
            assertEquals(9, WorldGridLayer.words.size());
        } finally {
            AppSettings.SCREEN_H = 800;
        }

        // "ELEFANTE" has eight letters and cannot fit on a 6 by 6 board, so it is dropped and
        // "SOL" is the only word left. Every other cell is still filled with an upper-case letter.
        grid = gridOf(6, "ELEFANTE", "SOL");
        assertEquals(1, grid.fill());
        assertEquals("SOL", WorldGridLayer.words.get(0).grid);
        for (int r = 0; r < 6; r++)
            for (int c = 0; c < 6; c++)
                assertTrue(Character.isUpperCase(grid.getLetter(r, c)));
    }

    @Test
    void aWordIsFoundOnlyOnceAndOnlyByItsEnds() {
        Grid grid = gridOf(8, "CABALLO");
        grid.fill();
        WordActor word = WorldGridLayer.words.get(0);

        // A selection that starts and ends on the same cell finds nothing.
        assertNull(grid.checkSelection(letterAt(word.endpt1), letterAt(word.endpt1)));
        assertSame(word, grid.checkSelection(letterAt(word.endpt1), letterAt(word.endpt2)));
        assertTrue(word.found);
        // Once a word is found, a second selection of it gives null, with or without the expected
        // word.
        assertNull(grid.checkSelection(letterAt(word.endpt1), letterAt(word.endpt2)));
        assertNull(grid.checkSelection(letterAt(word.endpt1), letterAt(word.endpt2), word));
    }
}
