package com.quaviza.pc.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;

/**
 * A button that shows its region; clicks come through the listeners added to it.
 */
public class ButtonLight extends AbstractActorLight {

    public ButtonLight(float width, float height, TextureRegion textureRegion, boolean DIPActive) {
        super(width, height, DIPActive);
        // The region is active from the start, so the button shows at once; a null region draws
        // nothing.
        setTextureRegion(textureRegion, true);
    }
}
