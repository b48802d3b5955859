package com.quaviza.pc.wordsearch;

import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;
import com.quaviza.pc.wordsearch.interfaces.ActionResolver;
import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * Runs the game on libGDX's headless backend in a 480 x 800 world with GL20 mocked, a fresh
 * preferences folder per game, and frames driven by the test.
 */
public class GameTestSupport {

    public static final float FRAME = 1 / 30f;
    public HeadlessApplication app;
    public WordSearch game;
    public ActionResolver resolver = mock(ActionResolver.class);

    public GameTestSupport() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        try {
            config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        app = new HeadlessApplication(new com.badlogic.gdx.ApplicationAdapter() {}, config);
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
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            Object[] args = invocation.getArguments();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS)
                ((IntBuffer) args[2]).put(0, 1);
            return invocation.getMethod().getReturnType() == int.class && !name.equals("glGetError") ? 1 : null;
        });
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
        app.executeRunnables();
        Screen screen = game.getScreen();
        screen.render(delta);
    }

    public void runSeconds(float seconds) {
        for (float t = 0; t < seconds; t += FRAME)
            frame(FRAME);
    }

    /** Waits for libGDX's Timer tasks, which run on real time, then lets the frames take them in. */
    public void waitReal(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        runSeconds(0.2f);
    }

    public static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor))
                return type.cast(actor);
            if (actor instanceof Group) {
                T found = find((Group) actor, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public Dialog dialog() {
        Stage stage = screen().getStage();
        return find(stage.getRoot(), Dialog.class);
    }
}
