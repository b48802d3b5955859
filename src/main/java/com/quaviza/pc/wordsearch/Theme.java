package com.quaviza.pc.wordsearch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Theme contains all the colors and art for the game.
 */

public interface Theme {

    TextureRegion getBackground();

    Color getLetterColor();

    Color getWordColor();

    void install(TextureRegion bg, Color letter, Color word);
}
