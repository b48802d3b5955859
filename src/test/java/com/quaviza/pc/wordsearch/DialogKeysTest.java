/*
 * End-to-end tests that drive the whole game headlessly through GameTestSupport. Each test reaches
 * a dialog through real menu clicks, drags or elapsed frames, sends Enter or Escape with key(),
 * runs enough frames for any screen transition to finish, and then checks the resulting screen,
 * game state or stored preferences.
 */
package com.quaviza.pc.wordsearch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.quaviza.pc.moribitotech.mtx.game.GameState;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.wordsearch.screens.GameScreen;
import com.quaviza.pc.wordsearch.screens.MainMenuScreen;
import org.junit.jupiter.api.Test;

/**
 * Enter and Escape answer each dialog as its buttons do.
 */
class DialogKeysTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own game and
     * its own empty preferences folder.
     */
    private final GameTestSupport t = new GameTestSupport();

    /**
     * Dragging across every word ends the board; awaitDialog then waits for the dialog that
     * follows.
     */
    private void finishBoard() {
        t.selectEveryWord(false);
        t.awaitDialog();
    }

    /**
     * Runs 10.5 seconds of game frames, then waits for a dialog to show.
     */
    private void timeOut() {
        t.runSeconds(10.5f);
        t.awaitDialog();
    }

    @Test
    void pauseDialogEscapeResumesAndEnterEndsTheGame() {
        t.started();
        GameScreen game = t.playNormal(0, 0);
        // After the two Escapes, the game must be running again while exactly one dialog is still
        // on the stage.
        t.key(Keys.ESCAPE);
        t.key(Keys.ESCAPE);
        assertEquals(GameState.GAME_RUNNING, game.gameManager.getGameState());
        assertEquals(1, t.dialogs().size());

        // A second of frames passes before the next Escape, and that Escape must pause the game
        // again.
        t.runSeconds(1);
        t.key(Keys.ESCAPE);
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        t.key(Keys.ENTER);
        t.runSeconds(1);
        assertInstanceOf(MainMenuScreen.class, t.screen());
    }

    @Test
    void gameOverDialogEnterPlaysAgainAndEscapeGoesToTheMenu() {
        t.started();
        GameScreen first = t.playNormal(0, 0);
        finishBoard();
        t.key(Keys.ENTER);
        // Three seconds gives the transition time to replace the screen; the new GameScreen must
        // be a different instance from the first.
        t.runSeconds(3);
        assertInstanceOf(GameScreen.class, t.screen());
        assertNotSame(first, t.screen());

        finishBoard();
        t.key(Keys.ESCAPE);
        t.runSeconds(1);
        assertInstanceOf(MainMenuScreen.class, t.screen());
    }

    @Test
    void timeOutDialogEnterPlaysAgainAndEscapeGoesBack() {
        t.started();
        GameScreen first = t.play(GameTestSupport.TIME_ATTACK);
        timeOut();
        t.key(Keys.ENTER);
        t.runSeconds(3);
        assertNotSame(first, t.screen());
        assertInstanceOf(GameScreen.class, t.screen());

        timeOut();
        t.key(Keys.ESCAPE);
        t.runSeconds(1);
        assertInstanceOf(MainMenuScreen.class, t.screen());
    }

    @Test
    void optionsDialogEscapeClosesItWithoutStartingAGame() {
        t.started();
        MainMenuScreen menu = (MainMenuScreen) t.screen();
        // Clicking NORMAL on the menu opens the options dialog; Escape must close it, leave the
        // same menu screen showing and clear isDialogOpened.
        t.clickMenu(GameTestSupport.NORMAL);
        t.key(Keys.ESCAPE);
        t.runSeconds(2);
        assertSame(menu, t.screen());
        assertTrue(t.dialogs().isEmpty());
        assertFalse(menu.isDialogOpened);
    }

    @Test
    void ratingDialogEnterRatesAndEscapeAsksLater() {
        // The launch count and first-launch date are stored before started(), so the rating dialog
        // is already showing once the menu appears.
        GameTestSupport.dueForRating();
        t.started();
        t.key(Keys.ENTER);
        // Enter must open the store page through the resolver and reset the launch count to 0.
        verify(t.resolver).openUri("market://details?id=com.quaviza.pc");
        assertEquals(0, SettingsManager.getIntegerPrefValue("launch_count", -1));

        // A count of 6 is stored again and AppRater is called directly on the current stage, so
        // the dialog shows a second time without a restart.
        SettingsManager.setIntegerPrefValue("launch_count", 6);
        AppRater.app_launched(t.game, t.screen().getStage());
        t.key(Keys.ESCAPE);
        assertEquals(0, SettingsManager.getIntegerPrefValue("launch_count", -1));
        // Escape resets the count but must leave dontshowagain false, so the rating request can
        // come back later.
        assertFalse(SettingsManager.getBooleanPrefValue("dontshowagain", false));
    }
}
