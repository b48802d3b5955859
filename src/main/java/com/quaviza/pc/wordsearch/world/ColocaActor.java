package com.quaviza.pc.wordsearch.world;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;

/**
 * The in-game back button; it draws its region at its size.
 */
public class ColocaActor extends AbstractActorLight {

    public ColocaActor(TextureRegion textureRegion) {
        // Kept at pixel size and not scaled by the world ratio, because DIPActive is false.
        super(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), false);
        setTextureRegion(textureRegion, true);
    }
}
