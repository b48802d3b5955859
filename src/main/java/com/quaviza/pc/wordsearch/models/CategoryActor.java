/*
 * Prints the category name, upper-cased, in black Arial scaled to 0.9 times the world size ratio,
 * on top of whatever the base class draws.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.screens.GameScreen;

public class CategoryActor extends AbstractActorLight {
    String cat;
    Color color;
    GlyphLayout layout = new GlyphLayout();
    GameScreen gameScreen;

    public CategoryActor(GameScreen gameScreen, String cat, Color color) {
        super(160, 30, true);
        this.gameScreen = gameScreen;
        this.cat = cat.toUpperCase();
        this.color = color;
    }

    @Override
    public void draw(final Batch batch, final float alpha) {
        super.draw(batch, alpha);

        Assets.font_arial.getData().setScale(0.9f * AppSettings.getWorldSizeRatio());
        Assets.font_arial.setColor(Color.BLACK);
        layout.setText(Assets.font_arial, cat);
        // Shorter names move right 10 pixels for each character under 11, so ANIMALS (7 letters)
        // moves 40. At a height of 30 the height term cancels the -30. Y centres the laid-out text
        // vertically and lifts it 6 scaled pixels.
        Assets.font_arial.draw(batch, cat, getX() + (11-cat.length())*10 + 15 * AppSettings.getWorldSizeRatio() + this.getHeight() - 30,
                getY() + 6 * AppSettings.getWorldSizeRatio() + (getHeight() + layout.height) / 2);
    }
}
