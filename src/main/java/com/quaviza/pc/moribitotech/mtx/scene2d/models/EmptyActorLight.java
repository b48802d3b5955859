package com.quaviza.pc.moribitotech.mtx.scene2d.models;

import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;

/**
 * A plain actor that shows its texture region.
 */
public class EmptyActorLight extends AbstractActorLight {

    /**
     * No region is set here, so it draws nothing until setTextureRegion is called.
     */
    public EmptyActorLight(float width, float height, boolean DIPActive) {
        super(width, height, DIPActive);
    }
}
