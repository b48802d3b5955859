/*
 * A scene2d actor whose size is fixed at construction and that draws an optional texture region
 * stretched over its bounds, using its own position, origin, scale and rotation. With DIPActive
 * the given size is multiplied by AppSettings' world size ratio, so AppSettings must be set up
 * before such actors are created.
 */
package com.quaviza.pc.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;

/**
 * An actor of a given size, scaled by the world size ratio when DIPActive, that draws its texture
 * region over its bounds.
 */
public class AbstractActorLight extends Actor {

    private TextureRegion textureRegion;
    private boolean isTextureRegionActive;

    public AbstractActorLight(float width, float height, boolean DIPActive) {
        if (DIPActive) {
            // Both sides use the same ratio, so the aspect stays the same; for example, with a
            // ratio of 1.5, a 100 x 50 actor becomes 150 x 75.
            setSize(width * AppSettings.getWorldSizeRatio(), height * AppSettings.getWorldSizeRatio());
        } else {
            setSize(width, height);
        }
    }

    public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
        this.textureRegion = textureRegion;
        this.isTextureRegionActive = isTextureRegionActive;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha lets a fading parent group fade this actor too; the colour
        // stays set on the batch after this call.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // An inactive or null region draws nothing, though the batch colour has already been
        // changed.
        if (isTextureRegionActive && textureRegion != null) {
            batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                    getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }
}
