/*
 * Draws a two-sided tally. The left half shows wordCount2 and the right half wordCount1, each as a
 * green fill over a red track sized to count/9. The text "me(n) vs xx(m)" is centred between them.
 * setCount replaces both counts and the text for the next draw.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.assets.Assets;

public class HealthBar extends AbstractActorLight {
    TextureRegion rect1;
    TextureRegion rect2;
    TextureRegion rect3;
    TextureRegion rect4;

    int wordCount1 = 9, wordCount2 = 9;
    GlyphLayout layout = new GlyphLayout();
    boolean p1 = true;
    String text = "me(9) vs xx(9)";

    public HealthBar() {
        super(160, 30, true);
        rect1 = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
        rect2 = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
        rect3 = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
        rect4 = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
    }

    public void setCount(int count1, int count2, boolean p1)
    {
        this.wordCount1 = count1;
        this.wordCount2 = count2;
        this.text = "me(" + count1 + ") vs xx(" + count2 + ")";
        this.p1 = p1;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        Assets.font_arial.getData().setScale(0.8f * AppSettings.getWorldSizeRatio());
        float ratio3 = 1, ratio4 = 1;
        // Track length is half the width minus 20 scaled pixels: width 160 at ratio 1 gives 60, so
        // a wordCount2 of 3 fills 20 from the left edge. A count of 0 draws no red and a
        // zero-width green, and counts above 9 overshoot the track.
        float ratio1 = (getWidth()/2.0f - 20*AppSettings.getWorldSizeRatio()) * wordCount2/9.0f * 100/100 * ratio3;

        if( wordCount2 > 0 ) {
            batch.setColor(Color.RED);
            batch.draw(rect3,
                    getX(), getY() + getHeight()/2,
                    getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio(), 6 * AppSettings.getWorldSizeRatio());
        }
        batch.setColor(Color.GREEN);
        batch.draw(rect1,
         getX(), getY() + getHeight()/2,
         ratio1, 6*AppSettings.getWorldSizeRatio());

        layout.setText(Assets.font_arial, text);
        // Centred using the measured text width, with its y at the bar's vertical middle.
        Assets.font_arial.draw(batch, text,
                getX() + (getWidth()-(int)layout.width)/2 , getY() + getHeight() / 2);

        if( wordCount1 > 0 ) {
            batch.setColor(Color.RED);
            batch.draw(rect4,
                    getX() + getWidth() / 2 + 15 * AppSettings.getWorldSizeRatio(), getY() + getHeight() / 2,
                    getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio(), 6 * AppSettings.getWorldSizeRatio());
        }
        batch.setColor(Color.GREEN);
        // The right fill is anchored at the track's far end. It starts at track start plus track
        // length minus fill length, e.g. 95 + 60 - 40 = 115 for a wordCount1 of 6, so it grows
        // leftward.
        batch.draw(rect2,
          getX() + getWidth()/2 + 15 * AppSettings.getWorldSizeRatio() + ((getWidth()/2.0f - 20*AppSettings.getWorldSizeRatio())) * 100/100
                  - (getWidth()/2.0f - 20*AppSettings.getWorldSizeRatio()) * wordCount1/9.0f * 100/100 ,
                getY() + getHeight()/2,
           (getWidth()/2.0f - 20*AppSettings.getWorldSizeRatio()) * wordCount1/9.0f * 100/100 * ratio4, 6*AppSettings.getWorldSizeRatio());
    }
}
