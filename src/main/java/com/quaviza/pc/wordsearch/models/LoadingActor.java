package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.game.GameState;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.interfaces.TimeoutListener;
import com.quaviza.pc.wordsearch.screens.GameScreen;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;

/**
 * Countdown tied to the GameScreen clock; it calls TimeOut on the listener once when more than 10
 * seconds pass after reload while the game is running.
 */
public class LoadingActor extends AbstractActorLight {
    TextureRegion rect1;
    float r, g, b;
    float time = 10;
    float reloadTime = 0;
    GameScreen gameScreen;
    TimeoutListener timeOutListener;
    boolean isTimeout;

    public LoadingActor(GameScreen gameScreen, TimeoutListener timeoutListener) {
        super(480, 30, true);
        this.gameScreen = gameScreen;
        this.timeOutListener = timeoutListener;
        rect1 = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
        r = WorldGridLayer.rand.nextFloat();
        g = WorldGridLayer.rand.nextFloat();
        b = WorldGridLayer.rand.nextFloat();
        isTimeout = false;
    }

    public void reload()
    {
        r = WorldGridLayer.rand.nextFloat();
        g = WorldGridLayer.rand.nextFloat();
        b = WorldGridLayer.rand.nextFloat();
        time = 10;
        reloadTime = gameScreen.getSecondsTime();
        isTimeout = false;
    }

    public void act(final float delta) {
        super.act(delta);

        // Remaining seconds, counting from 10 toward 0 and wrapping every 10 seconds.
        time = 10 - (gameScreen.getSecondsTime() - reloadTime)%10;
        // isTimeout is cleared only by reload, so TimeOut fires once per time-out, and only while the
        // game runs: a dialog that pauses or ends the game stops the countdown.
        if( !isTimeout && gameScreen.gameManager.getGameState() == GameState.GAME_RUNNING
                && gameScreen.getSecondsTime() - reloadTime > 10)
        {
            isTimeout = true;
            timeOutListener.TimeOut();
        }
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The bar's width is the share of the ten seconds that is left; its tint is undone after
        // it is drawn.
        if( !isTimeout ) {
            float color = batch.getPackedColor();
            batch.setColor(r, g, b, 1);
            batch.draw(rect1, getX(), getY(), getWidth() * time / 10, getHeight());
            batch.setPackedColor(color);
        }
    }

}
