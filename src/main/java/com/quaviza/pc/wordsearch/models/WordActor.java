/*
 * An actor for a word to find, with the same list and grid normalisation as Word. While the word
 * is not found, draw paints a background image with the grid text on it. The layout depends on
 * WordSearch.MODE: NORMAL uses Arial at 0.7 times the world ratio, centred in the full bounds. Any
 * other mode uses Assets.font over a background of fixed height. Once found is true, only the
 * superclass draw runs.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.WordSearch;
import com.quaviza.pc.wordsearch.assets.Assets;

public class WordActor extends AbstractActorLight {


    public String list = null;
    public String grid = null;
    public GridPosition endpt1 = null, endpt2 = null;
    public boolean found = false;

    Color color = Color.BLACK;

    private GlyphLayout layout;

    TextureRegion rect;
    /**
     * r, g and b are stored by setColor(float, float, float), but draw uses only the color field.
     */
    float r, g, b;

    public WordActor(String text) {
        super (160f,20f,true);
        layout = new GlyphLayout();

        //Remove the spaces when adding to the grid list
        String t = "";
        list = text.toUpperCase();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetter(c))
                t += c;
        }
        grid = t.toUpperCase();

        // A 4 by 4 region of the pixel image, kept in rect; draw does not use it.
        rect = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
    }

    /**
     * This three-argument overload stores the components and nothing else; it does not change the
     * color field or the actor's scene2d colour.
     */
    public void setColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public void setColor(Color color){
        this.color = color;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if(!found) {
            if (WordSearch.MODE == WordSearch.GAME_MODE.NORMAL) {

                batch.draw(Assets.img_word_bg, getX(), getY(), getWidth(), getHeight());

                Assets.font_arial.getData().setScale(0.7f * AppSettings.getWorldSizeRatio());
                Assets.font_arial.setColor(color);
                if (found)
                    Assets.font_arial.setColor(Color.BLACK);

                // In this branch the text is centred in both axes using the measured size at the
                // current font scale.
                layout.setText(Assets.font_arial, grid);
                Assets.font_arial.draw(batch, grid,
                        getX() + (getWidth() - layout.width) / 2f,
                        getY() + (getHeight() + layout.height) / 2f);
            } else {

                // The background height is fixed at 28 times the world ratio, whatever the actor's
                // height. The text baseline is then moved by the font's ascent.
                batch.draw(Assets.img_word_bg, getX(), getY(), getWidth(), 28 * AppSettings.getWorldSizeRatio());

                Assets.font.setColor(color);

                layout.setText(Assets.font, grid);
                Assets.font.draw(batch, grid,
                        getX() + (getWidth() - layout.width) / 2f,
                        getY() + (getHeight() + layout.height) / 2f + Assets.font.getAscent());
            }
        }
    }
}
