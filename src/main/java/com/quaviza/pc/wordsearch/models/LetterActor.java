/*
 * Actor holding one grid letter, its cell and a colour. It gives the same centred-box corner as
 * Letter, 5 scaled pixels higher, because it subtracts 35 rather than 40 scaled pixels from the
 * screen height.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActor;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.screens.GameScreen;

public class LetterActor extends AbstractActor
{
    public final Character letter;
    public final GridPosition pos;
    Color color;

    public LetterActor(GameScreen gameScreen, Character letter, int row, int col, Color color) {
        super(40, 40, true);
        this.letter = letter;
        this.pos = new GridPosition(row, col);
        this.color = color;
    }

    public void draw(final SpriteBatch batch, final float alpha) {

    }

    public float getPosX()
    {
        return getX() + (getWidth() - HighlightActor.DEFAULT_SIZE)/2;
    }

    public float getPosY()
    {
        // SCREEN_H 800 at ratio 1 adds 285 here.
        return getY() + (getHeight() - HighlightActor.DEFAULT_SIZE)/2 +
                (AppSettings.SCREEN_H - 480*AppSettings.getWorldSizeRatio() - 35*AppSettings.getWorldSizeRatio() );
    }
}
