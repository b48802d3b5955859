/*
 * Checks selection on a real board, then checks HighlightActor.drawHighlighter on its own with
 * Letters placed at chosen pixel positions. On the board a selection leaves a HighlightActor that
 * is kept, and marked used, only when it joins the two ends of a word.
 */
package com.quaviza.pc.wordsearch.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quaviza.pc.wordsearch.GameTestSupport;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.models.HighlightActor.Direction;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;
import java.util.List;
import org.junit.jupiter.api.Test;

class SelectionTest {

    private final GameTestSupport t = new GameTestSupport().started();

    /**
     * The highlight being drawn is the last HighlightActor on the stage, since highlights that
     * were kept come before it.
     */
    private HighlightActor active() {
        List<HighlightActor> highlights = t.findAll(HighlightActor.class);
        return highlights.get(highlights.size() - 1);
    }

    @Test
    void selectingAWordFromEitherEndFindsItAndKeepsItsHighlight() {
        t.playNormal(0, 2);
        int count = WorldGridLayer.words.size();
        WordActor first = WorldGridLayer.words.get(0), second = WorldGridLayer.words.get(1);

        // The two words are selected from opposite ends.
        t.select(first, true);
        HighlightActor kept = active();
        // A found word's text is shown in a Label.
        assertTrue(t.findAll(Label.class).stream().anyMatch(label -> label.getText().toString().equals(first.grid)));
        t.select(second, false);
        assertTrue(first.found && second.found);
        assertEquals("2/" + count, t.counter());
        t.runSeconds(1);
        // After a second the highlight of a found word is still on the stage and marked used.
        assertTrue(t.findAll(HighlightActor.class).contains(kept));
        assertTrue(kept.isUsed);
        assertEquals(0f, kept.getRotation(), 0.01f);

        // Two neighbouring cells can't be the ends of a word of three letters or more.
        t.drag(t.letterAt(new GridPosition(0, 0)), t.letterAt(new GridPosition(1, 0)));
        assertEquals(Direction.NULL, active().direction);
        assertFalse(active().isUsed);
        assertEquals("2/" + count, t.counter());
    }

    /**
     * A 40 by 40 letter whose lower-left corner is at (x, y).
     */
    private static Letter letter(float x, float y) {
        Letter letter = new Letter("A", new Label.LabelStyle(Assets.font, null), 0, 0);
        letter.setBounds(x, y, 40, 40);
        return letter;
    }

    @Test
    void highlighterDrawsStraightAndNearDiagonalLinesAndRefusesOthers() {
        HighlightActor highlight = new HighlightActor(1);
        Letter start = letter(100, 100);

        // From (100,100) to (220,100) is a horizontal line to the right, and the width is the
        // 120-pixel distance between the two corners.
        assertTrue(highlight.drawHighlighter(start, letter(220, 100)));
        assertEquals(Direction.RIGHT, highlight.direction);
        assertEquals(120, highlight.width, 0.01f);
        assertTrue(highlight.drawHighlighter(start, letter(100, 20)));
        assertEquals(Direction.DOWN, highlight.direction);

        // (20,180) is 80 left and 80 up, an exact diagonal.
        assertTrue(highlight.drawHighlighter(start, letter(20, 180)));
        assertEquals(Direction.UP_LEFT, highlight.direction);
        // (260,20) is 160 right and 80 down, not a 45-degree line, yet it is still taken as
        // DOWN_RIGHT.
        assertTrue(highlight.drawHighlighter(start, letter(260, 20)));
        assertEquals(Direction.DOWN_RIGHT, highlight.direction);

        // (400,140) is 300 right and 40 up, which is refused: the call returns false and the
        // direction from the last accepted line stays.
        assertFalse(highlight.drawHighlighter(start, letter(400, 140)));
        assertEquals(Direction.DOWN_RIGHT, highlight.direction);
    }
}
