/*
 * Plays the game through its screens with GameTestSupport: each test starts the game, advances
 * time in whole seconds, clicks buttons by their caption, presses keys, and then checks the
 * current screen, the stored preferences, the found-words counter and the calls on the mocked
 * resolver. The board's words are read from the static WorldGridLayer.words, which each new board
 * replaces, so they are read only after the board is shown. Statistics are stored Base64-encoded
 * and are read back with decoded.
 */
package com.quaviza.pc.wordsearch;

import static com.quaviza.pc.wordsearch.GameTestSupport.ACHIEVEMENTS;
import static com.quaviza.pc.wordsearch.GameTestSupport.LEADERBOARD;
import static com.quaviza.pc.wordsearch.GameTestSupport.NORMAL;
import static com.quaviza.pc.wordsearch.GameTestSupport.SCRAMBLE;
import static com.quaviza.pc.wordsearch.GameTestSupport.STATS;
import static com.quaviza.pc.wordsearch.GameTestSupport.decoded;
import static com.quaviza.pc.wordsearch.GameTestSupport.TIME_ATTACK;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Base64Coder;
import com.quaviza.pc.moribitotech.mtx.game.GameState;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.scene2d.ui.ButtonToggle;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.managers.CategoryManager;
import com.quaviza.pc.wordsearch.models.Letter;
import com.quaviza.pc.wordsearch.models.TimerActor;
import com.quaviza.pc.wordsearch.models.WordActor;
import com.quaviza.pc.wordsearch.screens.GameScreen;
import com.quaviza.pc.wordsearch.screens.LoadingScreen;
import com.quaviza.pc.wordsearch.screens.MainMenuScreen;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * One short test for each job of the game, driven through its screens as a player would.
 */
class WordSearchJobsTest {

    /**
     * JUnit builds a new instance for each test method by default, so each test gets its own
     * support object.
     */
    private final GameTestSupport t = new GameTestSupport();

    /**
     * Collects the text of every Label on the stage so that tests can look for a message in a
     * dialog or a panel without knowing which actor shows it.
     */
    static List<String> labels(GameTestSupport t) {
        List<String> texts = new ArrayList<String>();
        for (Label label : t.findAll(Label.class))
            texts.add(label.getText().toString());
        return texts;
    }

    @Test
    void startWritesTheDefaultsLoadsEverythingAndReachesTheMenu() {
        // create shows the loading screen first and, on a first launch, writes the defaults
        // checked below; -1 as the fallback shows that "category" was actually stored.
        t.game.create();
        assertInstanceOf(LoadingScreen.class, t.screen());
        assertTrue(SettingsManager.isFirstLaunchDone());
        assertTrue(SettingsManager.isSoundOn() && SettingsManager.isMusicOn());
        assertTrue(SettingsManager.getBooleanPrefValue("time-attack-tip", false));
        assertEquals(0, SettingsManager.getIntegerPrefValue("category", -1));
        // Category names keep a leading space, which CategoryManager adds when it reads the list.
        assertEquals(" Animales", CategoryManager.getStringCategories()[0]);
        assertEquals("word_bg", ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) Assets.img_word_bg).name);

        // Two seconds of frames are enough for loading to finish and hand over to the menu.
        t.runSeconds(2);
        assertInstanceOf(MainMenuScreen.class, t.screen());
    }

    @Test
    void normalGameShowsABoardOfTheChosenSizeWithThatCategorysWords() throws IOException {
        t.started();
        // With these arguments the board has 36 Letter actors, a 6 by 6 grid, and its words must
        // come from frutas.txt.
        t.playNormal(1, 0);

        assertEquals(36, t.findAll(Letter.class).size());
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/data/frutas.txt"), "UTF-8"));
        List<String> fruits = new ArrayList<String>();
        // The lines are upper-cased because WordActor.list holds the word in upper case.
        for (String line; (line = reader.readLine()) != null; )
            fruits.add(line.toUpperCase());
        assertFalse(WorldGridLayer.words.isEmpty());
        for (WordActor word : WorldGridLayer.words)
            assertTrue(fruits.contains(word.list), word.list);
        // The counter reads found/total and starts at 0.
        assertEquals("0/" + WorldGridLayer.words.size(), t.counter());
    }

    @Test
    void findingEveryWordEndsTheGameStoresTheStatisticsAndOffersMenuOrAgain() {
        t.started();
        GameScreen game = t.playNormal(0, 0);
        // Letting time pass first gives the timer a non-zero time to store.
        t.runSeconds(3);
        int count = WorldGridLayer.words.size();
        t.selectEveryWord(false);
        assertEquals(count + "/" + count, t.counter());
        assertEquals(GameState.GAME_OVER, game.gameManager.getGameState());

        t.awaitDialog();
        String played = t.find(TimerActor.class).getTime();
        // With no statistics stored before, the best time and the total time both equal this
        // board's time, and the word count equals the number of words.
        assertEquals(played, decoded("besttime"));
        assertEquals(played, decoded("totaltime"));
        assertEquals(String.valueOf(count), decoded("wordfound"));
        // Finishing produces exactly one game-over dialog.
        assertEquals(1, t.dialogs().size());
        t.click(t.button("Menu"));
        t.runSeconds(1);
        assertInstanceOf(MainMenuScreen.class, t.screen());

        t.playNormal(0, 0);
        // The second round passes true to selectEveryWord instead of false.
        t.selectEveryWord(true);
        t.awaitDialog();
        GameScreen finished = (GameScreen) t.screen();
        // "Otra vez" builds a new GameScreen rather than reusing the finished one, and its counter
        // starts again at 0.
        t.click(t.button("Otra vez"));
        t.runSeconds(3);
        assertInstanceOf(GameScreen.class, t.screen());
        assertNotSame(finished, t.screen());
        assertEquals("0/" + WorldGridLayer.words.size(), t.counter());
    }

    @Test
    void timeAttackCountsOnlyTheCurrentWordPausesItsCountdownAndTimesOutOnce() {
        t.started();
        GameScreen game = t.play(TIME_ATTACK);
        List<WordActor> words = WorldGridLayer.words;
        String total = "/" + words.size();

        // In time attack only the current word, the first in the list, counts: selecting the
        // second word first leaves the counter at 0, and that word stays on the stage.
        t.select(words.get(1), false);
        assertEquals("0" + total, t.counter());
        t.select(words.get(0), false);
        assertEquals("1" + total, t.counter());
        assertTrue(t.findAll(WordActor.class).contains(words.get(1)));

        // The pause lasts 15 seconds; if the countdown kept running during it, the game would
        // already be over when play resumes.
        t.key(Keys.ESCAPE);
        t.runSeconds(15);
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        t.click(t.button("NO"));
        t.runSeconds(1);
        assertEquals(GameState.GAME_RUNNING, game.gameManager.getGameState());
        assertTrue(t.dialogs().isEmpty());

        // Ten more seconds of running play use up the countdown, which ends the game.
        t.runSeconds(10);
        assertEquals(GameState.GAME_OVER, game.gameManager.getGameState());
        t.awaitDialog();
        // One more second after the dialog still leaves only one dialog, so the timeout is handled
        // once.
        t.runSeconds(1);
        assertEquals(1, t.dialogs().size());
        assertTrue(labels(t).contains("Mas rápido.¡Prueba otra vez!"));
    }

    @Test
    void scrambleShowsTheWordScrambledAndFindsItByItsPlace() {
        t.started();
        t.play(SCRAMBLE);
        WordActor current = t.find(WordActor.class);
        // grid holds the scrambled letters and list the word, which may contain spaces; sorting
        // both arrays and comparing them shows that they are made of the same letters.
        char[] shown = current.grid.toCharArray(), letters = current.list.replace(" ", "").toCharArray();
        Arrays.sort(shown);
        Arrays.sort(letters);
        assertArrayEquals(letters, shown);

        // Selecting the word by its place on the board counts it even though the letters are shown
        // scrambled.
        t.select(current, true);
        assertEquals("1/" + WorldGridLayer.words.size(), t.counter());
    }

    @Test
    void backPausesTheGameAndNoResumesWithoutThePausedTime() {
        t.started();
        GameScreen game = t.playNormal(0, 2);
        t.runSeconds(2);
        float before = game.getSecondsTime();
        t.key(Keys.ESCAPE);
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        assertEquals(1, t.dialogs().size());

        // The five paused seconds must not be added: after NO, the time is within 0.1 s of the
        // time taken before the pause.
        t.runSeconds(5);
        t.click(t.button("NO"));
        assertEquals(GameState.GAME_RUNNING, game.gameManager.getGameState());
        assertEquals(before, game.getSecondsTime(), 0.1f);

        t.runSeconds(1);
        // BACK pauses the game just as ESCAPE does, and "SI" leaves for the menu.
        t.key(Keys.BACK);
        t.click(t.button("SI"));
        t.runSeconds(1);
        assertInstanceOf(MainMenuScreen.class, t.screen());
    }

    @Test
    void statisticsDialogShowsTheStoredValues() {
        t.started();
        // Values are stored Base64-encoded; the dialog shows them decoded, and a total of more
        // than 24 hours appears as it is stored.
        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString("00:01:05"));
        SettingsManager.setStringPrefValue("totaltime", Base64Coder.encodeString("26:00:10"));
        SettingsManager.setStringPrefValue("wordfound", Base64Coder.encodeString("42"));
        t.clickMenu(STATS);
        List<String> texts = labels(t);
        assertTrue(texts.contains("Mejor Tiempo: 00:01:05"), texts.toString());
        assertTrue(texts.contains("Tiempo Total: 26:00:10"));
        assertTrue(texts.contains("Palabras Encontradas: 42"));
    }

    @Test
    void soundToggleSwitchesSoundAndMusicOffAndOn() {
        t.started();
        ButtonToggle toggle = t.find(ButtonToggle.class);
        // One toggle turns off both sound and music and sets its own state; a second click turns
        // all three back on.
        t.click(toggle);
        assertFalse(SettingsManager.isSoundOn() || SettingsManager.isMusicOn() || toggle.isToggleActive());
        t.click(toggle);
        assertTrue(SettingsManager.isSoundOn() && SettingsManager.isMusicOn() && toggle.isToggleActive());
    }

    @Test
    void ratingPromptComesAfterSevenLaunchesAndThreeDaysAndRatesOnTheStore() {
        // Sets the stored launch data so that the rating prompt is due when the game starts.
        GameTestSupport.dueForRating();
        t.started();
        assertEquals(1, t.dialogs().size());
        t.click(t.button("Calificar"));
        verify(t.resolver).openUri("market://details?id=com.quaviza.pc");
        // Rating on the store resets the launch count to 0.
        assertEquals(0, SettingsManager.getIntegerPrefValue("launch_count", -1));
    }

    @Test
    void ratingPromptWaitsForBothRulesAndStopsForGood() {
        t.started();
        long firstLaunch = SettingsManager.getLongPrefValue("date_firstlaunch", 0);
        // The first launch was stored a moment ago, so ten launches alone do not show the prompt.
        assertTrue(System.currentTimeMillis() - firstLaunch < 60000);
        SettingsManager.setIntegerPrefValue("launch_count", 10);
        assertFalse(AppRater.app_launched(t.game, t.screen().getStage()));

        // The first launch is moved four days back and the count is set to 5. Each call counts a
        // launch, so the first call is still short and the second one shows the prompt.
        SettingsManager.setLongPrefValue("date_firstlaunch", firstLaunch - 4L * 24 * 60 * 60 * 1000);
        SettingsManager.setIntegerPrefValue("launch_count", 5);
        assertFalse(AppRater.app_launched(t.game, t.screen().getStage()));
        assertTrue(AppRater.app_launched(t.game, t.screen().getStage()));
        t.click(t.button("No,gracias"));
        // After "No,gracias" the prompt is not shown again even though both rules still hold, and
        // no address is opened.
        assertFalse(AppRater.app_launched(t.game, t.screen().getStage()));
        verify(t.resolver, never()).openUri(anyString());
    }

    @Test
    void theStoredThemeLastsAcrossStartsAndColoursTheBoard() {
        t.started();
        WordSearch.setThemeId(1);
        // A second create stands for a restart; the theme chosen before it is kept.
        t.game.create();
        t.runSeconds(2);
        assertEquals(1, WordSearch.getThemeId());
        t.playNormal(0, 0);
        // Theme 1 colours the board letters light grey.
        assertEquals(Color.LIGHT_GRAY, t.find(Letter.class).getStyle().fontColor);
    }

    @Test
    void onAndroidTheMenuOpensPlayGamesAndAFinishedBoardSubmitsItsScore() {
        // The application type is set before start so that the menu takes its Android path to the
        // Play Games calls.
        t.app.type = ApplicationType.Android;
        t.started();
        t.clickMenu(LEADERBOARD);
        verify(t.resolver).getLeaderboardGPGS();
        t.clickMenu(ACHIEVEMENTS);
        verify(t.resolver).getAchievementsGPGS();

        t.playNormal(0, 0);
        int count = WorldGridLayer.words.size();
        t.selectEveryWord(false);
        t.awaitDialog();
        // The timer text is HH:mm:ss; the score is submitted in milliseconds, so 00:00:42 gives
        // 42000.
        int seconds = LocalTime.parse(t.find(TimerActor.class).getTime()).toSecondOfDay();
        verify(t.resolver).submitScoreGPGS(seconds * 1000);
        // The achievement call and the total-words call both receive the number of words on the
        // finished board.
        verify(t.resolver).unlockAchievementGPGS(count);
        verify(t.resolver).submitTotalWordsFoundGPGS(count);
    }

    @Test
    void backOnTheMenuEndsTheProgram() {
        t.started();
        t.key(Keys.ESCAPE);
        // One frame after ESCAPE on the menu, the application has stopped running.
        t.frame(GameTestSupport.FRAME);
        assertFalse(t.app.isRunning());
    }
}
