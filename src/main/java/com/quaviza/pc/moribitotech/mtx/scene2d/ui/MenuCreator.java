package com.quaviza.pc.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds menu widgets from the given regions.
 */
public class MenuCreator {

    /**
     * A toggle button of the "on" region's size; the buttons carry no text, so the font is not
     * drawn.
     */
    public static ButtonToggle createCustomToggleButton(BitmapFont bitmapFont,
            TextureRegion textureToggleOn, TextureRegion textureToggleOff, boolean DIPActive) {
        // Each call builds a new button; nothing is cached.
        return new ButtonToggle(textureToggleOn, textureToggleOff, DIPActive);
    }
}
