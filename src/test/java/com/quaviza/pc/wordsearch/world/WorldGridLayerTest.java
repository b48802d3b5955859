/*
 * Tests how WorldGridLayer updates the stored statistics when a board is finished, and checks its
 * letter scrambler and the time-attack countdown bar. Statistics are written Base64-encoded, as
 * the game reads them, and are read back with decoded.
 */
package com.quaviza.pc.wordsearch.world;

import static com.quaviza.pc.wordsearch.GameTestSupport.decoded;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Base64Coder;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.wordsearch.GameTestSupport;
import com.quaviza.pc.wordsearch.models.LoadingActor;
import com.quaviza.pc.wordsearch.models.TimerActor;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class WorldGridLayerTest {

    private final GameTestSupport t = new GameTestSupport().started();

    /**
     * Encodes the value with Base64, as the game does when it stores statistics.
     */
    private static void store(String key, String value) {
        SettingsManager.setStringPrefValue(key, Base64Coder.encodeString(value));
    }

    /** Finds every word and returns the seconds the finished board took. */
    private int finishBoard() {
        int count = WorldGridLayer.words.size();
        t.selectEveryWord(false);
        t.awaitDialog();
        assertEquals(count + "/" + count, t.counter());
        String[] time = t.find(TimerActor.class).getTime().split(":");
        // Turns HH:MM:SS into seconds: "00:01:05" gives 65.
        return Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
    }

    @Test
    void finishingABoardKeepsTheBestTimeAndSumsTheTotalsPastADay() {
        // A best time of one second cannot be beaten, and 23:59:58 is 86398 seconds, so any played
        // time carries the total past a day.
        store("besttime", "00:00:01");
        store("totaltime", "23:59:58");
        store("wordfound", "10");
        t.playNormal(0, 0);
        t.runSeconds(3);
        int count = WorldGridLayer.words.size();
        int played = finishBoard();

        assertEquals("00:00:01", decoded("besttime"));
        int total = 86398 + played;
        // The total is formatted with hours beyond 23: if the board took 3 s, 86401 s gives
        // "24:00:01".
        assertEquals(String.format("%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60), decoded("totaltime"));
        assertEquals(String.valueOf(10 + count), decoded("wordfound"));

        // A best time of nine hours is beaten by the next board, which then becomes the stored
        // best time.
        store("besttime", "09:00:00");
        t.click(t.button("Otra vez"));
        t.runSeconds(3);
        finishBoard();
        assertEquals(t.find(TimerActor.class).getTime(), decoded("besttime"));
    }

    @Test
    void scrambleCanMoveEveryLetterAndTheCountdownBarShrinks() {
        t.play(GameTestSupport.TIME_ATTACK);
        WorldGridLayer layer = t.find(WorldGridLayer.class);
        // A fixed seed keeps the 50 draws the same on every run.
        Random random = new Random(7);
        Set<String> seen = new HashSet<String>();
        for (int i = 0; i < 50; i++)
            seen.add(layer.scramble(random, "AB"));
        // "BA" appearing shows that the first letter can move.
        assertTrue(seen.contains("BA"));
        for (int i = 0; i < 50; i++)
            seen.add(layer.scramble(random, "ABC").substring(2));
        assertTrue(seen.contains("A") && seen.contains("B"));

        LoadingActor bar = t.find(LoadingActor.class);
        // The time-attack countdown here is 10 seconds, so this is the time left.
        float left = 10 - t.screen().getSecondsTime();
        Batch batch = mock(Batch.class);
        bar.draw(batch, 1);
        ArgumentCaptor<Float> width = ArgumentCaptor.forClass(Float.class);
        // Captures the width the bar draws with on a mocked Batch.
        verify(batch).draw(any(TextureRegion.class), eq(bar.getX()), eq(bar.getY()), width.capture(), eq(bar.getHeight()));
        // The drawn width is the full width times the fraction of time left, within 1 % of the
        // width: at 4 s left out of 10, it is 40 % of the width.
        assertEquals(bar.getWidth() * left / 10, width.getValue(), bar.getWidth() / 100);
    }
}
