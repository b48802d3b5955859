/*
 * Draws one string centred inside the actor's bounds with a BitmapFont it is given. The font can
 * be scaled by the world size ratio when it is set. The text starts empty and changes only through
 * setText. Nothing is drawn while the font is null. originalPosY is only stored and returned here.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;

public class Text extends AbstractActorLight  {

    private String text = "";
    private GlyphLayout layout;
    private BitmapFont bitMapFont;
    private float originalPosY;

    /**
     * width and height are not used: the superclass always sizes the actor 160 by 30. With
     * DIPActive, the font object passed in is scaled to 0.9 times the world size ratio, so every
     * other user of that same font sees the new scale.
     */
    public Text(BitmapFont bitMapFont, float width, float height, boolean DIPActive){
        super(160, 30, true);
        layout = new GlyphLayout();
        this.bitMapFont = bitMapFont;

        if(DIPActive) {
            bitMapFont.getData().setScale(AppSettings.getWorldSizeRatio() * 0.9f);
        }
    }

    public void setBitMapFont(BitmapFont bitMapFont, boolean DIPActive){
        this.bitMapFont = bitMapFont;

        // Unlike the constructor, this scales the font to the full world size ratio, with no 0.9
        // factor.
        if(DIPActive) {
            bitMapFont.getData().setScale(AppSettings.getWorldSizeRatio());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawText(batch);
    }

    private void drawText(Batch batch) {
        if (bitMapFont != null) {
            // The font's scale is multiplied by the actor's scale for this draw and put back
            // afterwards, so it doesn't compound from frame to frame.
            float scaleX = bitMapFont.getScaleX(), scaleY = bitMapFont.getScaleY();
            bitMapFont.getData().setScale(scaleX * getScaleX(), scaleY * getScaleY());
            // The text is measured after scaling, so the centring uses the drawn size. For
            // example, a width of 160 and a layout width of 100 give an x offset of 30.
            // BitmapFont.draw takes the top of the text as y, so height 30 and layout height 10
            // put the top at getY()+20 and the bottom at getY()+10.
            layout.setText(bitMapFont, text);
            bitMapFont.draw(batch, text,
                    getX() + (getWidth() - layout.width) / 2,
                    getY() + (getHeight() + layout.height) / 2);
            bitMapFont.getData().setScale(scaleX, scaleY);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BitmapFont getBitMapFont() {
        return bitMapFont;
    }

    public float getOriginalPosY() {
        return originalPosY;
    }

    public void setOriginalPosY(float originalPosY) {
        this.originalPosY = originalPosY;
    }
}
