package com.quaviza.pc.moribitotech.mtx.scene2d;

/**
 * The sized actor that the game's own drawing actors build on.
 */
public class AbstractActor extends AbstractActorLight {

    /**
     * The size rules are those of AbstractActorLight; this class adds nothing to them.
     */
    public AbstractActor(float width, float height, boolean DIPActive) {
        super(width, height, DIPActive);
    }
}
