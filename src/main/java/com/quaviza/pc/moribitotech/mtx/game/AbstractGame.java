package com.quaviza.pc.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quaviza.pc.moribitotech.mtx.asset.AbstractAssets;
import com.quaviza.pc.moribitotech.mtx.managers.MusicManager;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;

/**
 * Base of the game: sets up settings, assets and the loading screen in that order, and moves
 * between screens with scene2d actions.
 */
public abstract class AbstractGame extends Game {

    private AbstractAssets assets;
    private final MusicManager musicManager = new MusicManager();

    @Override
    public void create() {
        // Keep this order: the loading screen builds its view in its constructor and may read the
        // settings and assets set up above.
        setUpAppSettings();
        setUpAssets();
        setUpLoadingScreen();
    }

    public abstract void setUpAppSettings();

    public abstract void setUpAssets();

    public abstract void setUpLoadingScreen();

    /**
     * Runs actionCurrent on the current screen's stage, then shows next and runs actionNext on
     * its stage. The old screen is disposed a frame later, once it is no longer rendered.
     */
    public void setScreenWithTransition(final AbstractScreen current, Action actionCurrent,
            final AbstractScreen next, final Action actionNext, final boolean disposeCurrent) {
        // The switch is queued behind actionCurrent, so it happens only once that action completes
        // on the old stage.
        current.getStage().addAction(Actions.sequence(actionCurrent, Actions.run(new Runnable() {
            @Override
            public void run() {
                setScreen(next);
                next.getStage().addAction(actionNext);
                if (disposeCurrent) {
                    // Disposing here would free the stage whose action is still running;
                    // postRunnable defers it to a later frame, when only next renders.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            current.dispose();
                        }
                    });
                }
            }
        })));
    }

    public AbstractAssets getAssets() {
        return assets;
    }

    public void setAssets(AbstractAssets assets) {
        this.assets = assets;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }
}
