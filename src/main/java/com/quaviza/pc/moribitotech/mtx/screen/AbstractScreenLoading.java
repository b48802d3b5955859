package com.quaviza.pc.moribitotech.mtx.screen;

import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;

/**
 * A screen that builds its loading view in setUpLoading, from the constructor.
 */
public abstract class AbstractScreenLoading extends AbstractScreen {

    private float loadingTime;

    public AbstractScreenLoading(AbstractGame game, String name) {
        super(game, name);
        // This runs before the subclass's own fields are initialised, so setUpLoading must not
        // rely on them.
        setUpLoading();
    }

    public abstract void setUpLoading();

    public float getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(float loadingTime) {
        this.loadingTime = loadingTime;
    }
}
