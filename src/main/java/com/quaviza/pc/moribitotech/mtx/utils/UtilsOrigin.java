/*
 * Sets an actor's rotation and scale origin from its current size, either at its centre or at the
 * middle of its top edge. Because the origin is computed from the size at the time of the call, it
 * has to be called again after the actor is resized.
 */
package com.quaviza.pc.moribitotech.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UtilsOrigin {

    public enum Origin {
        CENTER, TOP_CENTER
    }

    public static void setActorOrigin(Actor actor, Origin origin) {
        switch (origin) {
            case CENTER:
                // For example, a 100 x 40 actor gets the origin (50, 20).
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                break;
            case TOP_CENTER:
                // The same 100 x 40 actor gets the origin (50, 40), the middle of its top edge.
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight());
                break;
        }
    }

    /**
     * Applies one origin to each actor given; an empty argument list does nothing.
     */
    public static void setActorsOrigin(Origin origin, Actor... actors) {
        for (Actor actor : actors) {
            setActorOrigin(actor, origin);
        }
    }
}
