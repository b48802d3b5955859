package com.quaviza.pc.moribitotech.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Ready-made scene2d effects. With removeActor the actor leaves the given group at the end; a
 * null group removes nothing.
 */
public class EffectCreator {

    /**
     * Scales to the given ratio, then back to 1.
     */
    public static void create_SC_BTO(Actor actor, float scaleRatioX, float scaleRatioY,
            float duration, Group group, boolean removeActor) {
        // Each step takes the full duration, so the whole effect lasts twice the duration.
        actor.addAction(Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
                Actions.scaleTo(1, 1, duration), removal(actor, group, removeActor)));
    }

    /**
     * Rocks the actor to the angle and as far the other way, then settles at originalAngle.
     */
    public static void create_SHK(Actor actor, float angle, float originalAngle, float duration,
            Group group, boolean removeActor) {
        // The swing mirrors angle about originalAngle. For example, angle 20 around 0 goes to 20,
        // then -20, then back to 0, over three durations.
        actor.addAction(Actions.sequence(Actions.rotateTo(angle, duration),
                Actions.rotateTo(2 * originalAngle - angle, duration),
                Actions.rotateTo(originalAngle, duration), removal(actor, group, removeActor)));
    }

    private static Action removal(final Actor actor, final Group group, boolean removeActor) {
        if (!removeActor || group == null) {
            // A zero delay keeps the sequence the same shape when nothing is removed.
            return Actions.delay(0);
        }
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                // This runs after the last visual step, so the effect is seen to finish before the
                // actor leaves.
                group.removeActor(actor);
            }
        });
    }
}
