/*
 * Label that keeps its grid cell and reports the corner of a centred DEFAULT_SIZE box, which
 * HighlightActor uses as drag endpoints.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;

public class Letter extends Label {

    public final GridPosition pos;
    public Letter(CharSequence text, LabelStyle style, int row, int col) {
        super(text, style);
        this.pos = new GridPosition(row, col);
    }

    public float getPosX()
    {
        return getX() + (this.getWidth() - HighlightActor.DEFAULT_SIZE)/2;
    }

    public float getPosY()
    {
        // Adds SCREEN_H minus 520 scaled pixels, e.g. 280 on an 800-pixel screen at ratio 1.
        return getY() + (this.getHeight() - HighlightActor.DEFAULT_SIZE)/2 +
                (AppSettings.SCREEN_H - 480*AppSettings.getWorldSizeRatio() - 40*AppSettings.getWorldSizeRatio());
    }
}
