/*
 * Base for every screen: each owns a stage on a pixel-sized ScreenViewport, clears to its own
 * colour, draws an optional full-stage background under the stage's actors, then acts and draws
 * the stage. Input goes through a multiplexer that becomes the global input processor when the
 * screen is shown, so only the shown screen receives events. secondsTime counts only the time of
 * rendered frames and backs getScreenTime.
 */
package com.quaviza.pc.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;

/**
 * A screen with its own stage, clear colour, background and running time in seconds. The stage
 * gets input first; a back key it leaves unhandled calls keyBackPressed once the back button is
 * active.
 */
public abstract class AbstractScreen implements Screen {

    private final AbstractGame game;
    /**
     * A ScreenViewport maps one world unit to one pixel, so the stage is as large as the window.
     */
    private final Stage stage = new Stage(new ScreenViewport());
    private TextureRegion backgroundTexture;
    /**
     * The clear colour stays 0,0,0,0 until setOpenGLClearColor is called.
     */
    private float r, g, b, a;
    private float secondsTime;
    private boolean backButtonActive;

    /**
     * The stage sees each event first; the adapter only gets key presses that no stage actor
     * handled.
     */
    private final InputMultiplexer input = new InputMultiplexer(stage, new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            // Escape is treated as back too, so a desktop keyboard can trigger the same hook.
            if (backButtonActive && (keycode == Keys.BACK || keycode == Keys.ESCAPE)) {
                keyBackPressed();
                return true;
            }
            return false;
        }
    });

    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
    }

    @Override
    public void render(float delta) {
        // The whole frame is cleared first, so nothing from the last frame shows through.
        Gdx.gl.glClearColor(r, g, b, a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background is drawn in its own begin and end, before the stage draws its actors, so
        // it always stays beneath them.
        if (backgroundTexture != null) {
            Batch batch = stage.getBatch();
            // The batch has to use the stage camera so that the background lines up with the
            // stage's coordinates.
            batch.setProjectionMatrix(stage.getCamera().combined);
            batch.begin();
            // The colour is reset because actors such as AbstractActorLight leave their tint on
            // the shared batch.
            batch.setColor(1, 1, 1, 1);
            batch.draw(backgroundTexture, 0, 0, stage.getWidth(), stage.getHeight());
            batch.end();
        }

        // Actions run before drawing, so each frame shows the result of that frame's update.
        stage.act(delta);
        stage.draw();
        // Time advances only while render runs, so a screen that is not rendered does not count
        // time.
        secondsTime += delta;
    }

    /**
     * The hook for the back key; screens extend it.
     */
    public void keyBackPressed() {
    }

    public void setBackButtonActive(boolean backButtonActive) {
        this.backButtonActive = backButtonActive;
        // Catching BACK keeps the system from acting on the back key while this screen handles it.
        Gdx.input.setCatchKey(Keys.BACK, backButtonActive);
    }

    public void setOpenGLClearColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public void setBackgroundTexture(TextureRegion backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public float getSecondsTime() {
        return secondsTime;
    }

    public void setSecondsTime(float secondsTime) {
        this.secondsTime = secondsTime;
    }

    /**
     * The running time as "HH:MM:SS".
     */
    public String getScreenTime() {
        // The time is cut to whole seconds; for example, 3725.9 s gives "01:02:05". Hours do not
        // wrap, so at 100 hours or more the first field has three or more digits.
        int seconds = (int) secondsTime;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void show() {
        // Each screen takes over all input as soon as it is shown.
        Gdx.input.setInputProcessor(input);
    }

    @Override
    public void resize(int width, int height) {
        // The true argument centres the camera, so (0,0) stays at the bottom-left corner after a
        // resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Only the stage is disposed here; textures are not released by the screen.
        stage.dispose();
    }
}
