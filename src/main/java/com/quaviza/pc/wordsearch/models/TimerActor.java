/*
 * Shows the game's elapsed time, centred in the actor, with the shared Arial font. On each draw it
 * copies the screen time from the GameScreen, but only while isStop is false and the game manager
 * reports GAME_RUNNING. So the shown value freezes on pause, on game over or once stopped, and
 * getTime returns that frozen value.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.quaviza.pc.moribitotech.mtx.game.GameState;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.screens.GameScreen;

public class TimerActor  extends AbstractActorLight {


    public TimerActor(GameScreen gameScreen, Color color) {
        super(160, 30, true);

        this.gameScreen = gameScreen;
        this.color = color;
    }

    public boolean isStop;
    GameScreen gameScreen;
    Color color;
    String time;
    private GlyphLayout layout = new GlyphLayout();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Scale and colour are set again on every draw because the Arial font is shared with other
        // actors that change it.
        Assets.font_arial.getData().setScale(0.9f*AppSettings.getWorldSizeRatio());
        Assets.font_arial.setColor(color);

        if(!isStop) {
            if (gameScreen.gameManager.getGameState() == GameState.GAME_RUNNING) {
                time = gameScreen.getScreenTime();
            }
        }

        // Until the first running frame copies a time, zero is shown.
        if(time==null){
            time = "00:00:00";
        }

        this.layout.setText(Assets.font_arial,time);
        // substring(3,8) keeps characters 3 to 7, so "00:00:00" shows as "00:00". The time string
        // must therefore have at least 8 characters. Centring is measured on the full string, then
        // shifted left by 12 and up by 6, both scaled by the world ratio.
        Assets.font_arial.draw(batch,time.substring(3,8),
                    getX() +(getWidth()-layout.width)/2f - 12f*AppSettings.getWorldSizeRatio(),
                    getY() +(getHeight()+layout.height)/2f + 6f*AppSettings.getWorldSizeRatio());
    }

    public String getTime(){
        return time;
    }
}
