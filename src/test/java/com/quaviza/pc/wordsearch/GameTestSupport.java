/*
 * Test harness that runs the real WordSearch game on a headless libGDX application. GL20 is
 * mocked, and input and graphics are replaced by small fakes. Frames advance only when the test
 * calls frame or runSeconds; each frame first runs posted runnables and then renders the current
 * screen. Helpers find actors by walking the current stage depth-first, turn an actor's centre
 * into screen coordinates, and feed touches and keys to whatever input processor the shown screen
 * installed. The menu, board and statistics helpers build on these, so their results depend on the
 * actor order in the stage tree.
 */
package com.quaviza.pc.wordsearch;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Base64Coder;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;
import com.quaviza.pc.wordsearch.interfaces.ActionResolver;
import com.quaviza.pc.wordsearch.models.GridPosition;
import com.quaviza.pc.wordsearch.models.Letter;
import com.quaviza.pc.wordsearch.models.Text;
import com.quaviza.pc.wordsearch.models.WordActor;
import com.quaviza.pc.wordsearch.screens.GameScreen;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;
import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game on libGDX's headless backend in a 480 x 800 world with GL20 mocked, a fresh
 * preferences folder per game, and frames driven by the test.
 */
public class GameTestSupport {

    /**
     * Each simulated frame lasts one thirtieth of a second.
     */
    public static final float FRAME = 1 / 30f;
    public TestApplication app;
    public WordSearch game;
    public ActionResolver resolver = mock(ActionResolver.class);

    public GameTestSupport() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A value of -1 keeps the backend's own loop from updating the app, so frames come only
        // from this class.
        config.updatesPerSecond = -1;
        try {
            config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        app = new TestApplication(config);
        // The fake input keeps the processor that a screen installs in show(), so input() can pass
        // events to it.
        Gdx.input = new MockInput() {
            InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        // A fixed 480 x 800 size means each new stage's viewport is 480 x 800, which onScreen
        // relies on when it flips y.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 480;
            }

            @Override
            public int getHeight() {
                return 800;
            }
        };
        // Mockito answers every GL call through the lambda below; stubOnly means it does not
        // record invocations.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(invocation -> {
            String name = invocation.getMethod().getName();
            Object[] args = invocation.getArguments();
            // Because && binds tighter than ||, this matches any glGetShaderiv, or a
            // glGetProgramiv for GL_LINK_STATUS, and writes 1 as the status so that shader compile
            // and link checks pass.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS)
                ((IntBuffer) args[2]).put(0, 1);
            // Int-returning calls other than glGetError answer 1, which gives nonzero object ids
            // and counts.
            return invocation.getMethod().getReturnType() == int.class && !name.equals("glGetError") ? 1 : null;
        }));
        game = new WordSearch(resolver);
    }

    /** Starts the game and runs frames until the main menu is shown. */
    public GameTestSupport started() {
        game.create();
        runSeconds(2);
        return this;
    }

    public AbstractScreen screen() {
        return (AbstractScreen) game.getScreen();
    }

    public void frame(float delta) {
        // Posted runnables run before rendering; for example, the old screen disposed a frame
        // after setScreenWithTransition goes here, before the new screen renders.
        app.executeRunnables();
        // The screen is read after the runnables because they may change it.
        Screen screen = game.getScreen();
        screen.render(delta);
    }

    /**
     * Runs about seconds x 30 frames; rounding in the float sum can add one more, so 0.2 s gives 6
     * or 7 frames.
     */
    public void runSeconds(float seconds) {
        for (float t = 0; t < seconds; t += FRAME)
            frame(FRAME);
    }

    /** Waits, on real time as libGDX's Timer tasks run, until a dialog shows; at most five seconds. */
    public void awaitDialog() {
        long end = System.currentTimeMillis() + 5000;
        // The loop stops at the first dialog found or after five seconds; on timeout it returns
        // without failing, so the caller's assertions must catch that case.
        while (dialogs().isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            frame(FRAME);
        }
        // About six more frames run after the dialog appears, before control returns to the test.
        runSeconds(0.2f);
    }

    /** The menu's buttons in the order the helper lays them out. */
    public static final int NORMAL = 0, TIME_ATTACK = 1, SCRAMBLE = 2, LEADERBOARD = 3, ACHIEVEMENTS = 4, STATS = 5;

    public void clickMenu(int index) {
        // The index counts ButtonLight actors in depth-first stage order; an index past the last
        // button throws IndexOutOfBoundsException.
        click(findAll(ButtonLight.class).get(index));
    }

    /** From the menu, plays the time attack or scramble board, without its first-time tip. */
    public GameScreen play(int index) {
        // Both tip flags are set to false before the click, so no tip dialog blocks the board.
        SettingsManager.setBooleanPrefValue("time-attack-tip", false);
        SettingsManager.setBooleanPrefValue("scramble-tip", false);
        clickMenu(index);
        // Three seconds of frames let the transition finish; the cast fails if the shown screen is
        // not a GameScreen.
        runSeconds(3);
        return (GameScreen) screen();
    }

    /** From the menu, plays a normal board of the given category and size index. */
    public GameScreen playNormal(int category, int size) {
        clickMenu(NORMAL);
        List<SelectBox> boxes = findAll(SelectBox.class);
        // The first select box chooses the category and the second chooses the size, in stage
        // order.
        boxes.get(0).setSelectedIndex(category);
        boxes.get(1).setSelectedIndex(size);
        // button throws AssertionError if no button has the label JUGAR.
        click(button("JUGAR"));
        runSeconds(3);
        return (GameScreen) screen();
    }

    public static class TestApplication extends HeadlessApplication {
        /**
         * Public so that a test can change the application type that getType reports.
         */
        public ApplicationType type = ApplicationType.HeadlessDesktop;

        TestApplication(HeadlessApplicationConfiguration config) {
            // An empty listener is passed because the test drives WordSearch directly, not through
            // the backend.
            super(new ApplicationAdapter() {}, config);
        }

        @Override
        public ApplicationType getType() {
            return type;
        }

        public boolean isRunning() {
            // Exposes HeadlessApplication's protected running flag.
            return running;
        }
    }

    public <T extends Actor> List<T> findAll(Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The search always starts at the root of the screen shown right now.
        collect(screen().getStage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        // Depth-first, each parent before its children; a matching Group is both added to the list
        // and searched.
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor))
                found.add(type.cast(actor));
            if (actor instanceof Group)
                collect((Group) actor, type, found);
        }
    }

    public <T extends Actor> T find(Class<T> type) {
        List<T> found = findAll(type);
        // The first match in depth-first order, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Dialog> dialogs() {
        return findAll(Dialog.class);
    }

    public TextButton button(String text) {
        // The first button whose label text equals the given text exactly.
        for (TextButton button : findAll(TextButton.class))
            if (button.getText().toString().equals(text))
                return button;
        throw new AssertionError("no button " + text);
    }

    private InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    private Vector2 onScreen(Actor actor) {
        // Converts the actor's centre from its own coordinates to stage coordinates.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Input y grows downward from the top of the 800-pixel screen; for example, a stage y of
        // 100 becomes 700.
        return new Vector2(p.x, 800 - p.y);
    }

    public void click(Actor actor) {
        Vector2 p = onScreen(actor);
        // Pointer 0 and button 0 stand for a single left touch, pressed and released at the same
        // point.
        input().touchDown((int) p.x, (int) p.y, 0, 0);
        input().touchUp((int) p.x, (int) p.y, 0, 0);
        // One frame lets the actions queued by the click's listeners start.
        frame(FRAME);
    }

    public void drag(Actor from, Actor to) {
        Vector2 a = onScreen(from), b = onScreen(to);
        input().touchDown((int) a.x, (int) a.y, 0, 0);
        // A single drag event jumps straight to the end point, with no points in between.
        input().touchDragged((int) b.x, (int) b.y, 0);
        input().touchUp((int) b.x, (int) b.y, 0, 0);
        frame(FRAME);
    }

    public void key(int keycode) {
        input().keyDown(keycode);
        input().keyUp(keycode);
        // Two frames follow each key press, so actions that the key queued get time to run.
        frame(FRAME);
        frame(FRAME);
    }

    public Letter letterAt(GridPosition pos) {
        // A linear scan over every Letter actor; it throws AssertionError if no letter sits at
        // that cell.
        for (Letter letter : findAll(Letter.class))
            if (letter.pos.row == pos.row && letter.pos.col == pos.col)
                return letter;
        throw new AssertionError("no letter at " + pos.row + "," + pos.col);
    }

    /** Selects every word of the board, from its first letter to its last or the other way. */
    public void selectEveryWord(boolean reversed) {
        // Iterates over a copy, so changes to the shared static word list during selection do not
        // disturb the loop.
        for (WordActor word : new ArrayList<WordActor>(WorldGridLayer.words))
            select(word, reversed);
    }

    /** The board's found-words counter, such as "2/8". */
    public String counter() {
        // The text of the first Text actor in depth-first stage order.
        return find(Text.class).getText();
    }

    /** A statistic as stored, Base64 encoded, in the preferences. */
    public static String decoded(String key) {
        return Base64Coder.decodeString(SettingsManager.getStringPrefValue(key, null));
    }

    /** Stores six launches, the first four days ago, so that the next start asks for a rating. */
    public static void dueForRating() {
        SettingsManager.setIntegerPrefValue("launch_count", 6);
        // Four days is 345,600,000 ms before now.
        SettingsManager.setLongPrefValue("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000);
    }

    /** Drags across the board from the word's first letter to its last, or the other way. */
    public void select(WordActor word, boolean reversed) {
        // endpt1 is the first letter of the word and endpt2 is the last.
        Letter first = letterAt(word.endpt1), last = letterAt(word.endpt2);
        if (reversed)
            drag(last, first);
        else
            drag(first, last);
    }
}
