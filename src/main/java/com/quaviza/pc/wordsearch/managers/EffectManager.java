/*
 * Runs scene2d action effects on actors. Each method first clears the actor's current actions, so
 * a new effect replaces any running one instead of stacking with it.
 */
package com.quaviza.pc.wordsearch.managers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quaviza.pc.moribitotech.mtx.scene2d.effects.EffectCreator;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;

public class EffectManager {

	private final static float GENERAL_BUTTON_EFFECT_DURATION = 0.1f;
	private final static float GENERAL_BUTTON_SCALE = 1.1f;

	public static void runGeneralButtonEffect(Actor actor) {
		actor.clearActions();
		// Scales the button to 1.1 over 0.1 s using the shared effect helper.
		EffectCreator.create_SC_BTO(actor, GENERAL_BUTTON_SCALE,
				GENERAL_BUTTON_SCALE, GENERAL_BUTTON_EFFECT_DURATION, null,
				false);
	}

	public static void runWordFoundEffect(Actor actor) {
		float posX = actor.getX();
		float posY = actor.getY();

		actor.clearActions();
		// moveTo targets the actor's current position, so for 0.5 s only the fade shows. The last
		// action then removes the actor from its parent.
		actor.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveTo(posX, posY, 0.5f), Actions.fadeOut(0.5f)),
				new Action() {
					@Override
					public boolean act(float delta) {
						actor.remove();
						// Returning false marks the action unfinished; once the actor is removed
						// it is no longer acted on.
						return false;
					}
				}));
	}

	public static void runWordEntryEffect(Actor actor) {
		// Centres the actor horizontally, keeping its y. With a screen width of 480 and an actor
		// width of 200, x becomes 140.
		float posX = (AppSettings.SCREEN_W - actor.getWidth()) / 2;
		float posY = actor.getY();

		actor.clearActions();
		actor.addAction(Actions.moveTo(posX, posY, 0.5f, Interpolation.bounceOut));
	}

	public static void runWordFoundEntryEffect(Actor actor) {
		float posX = (AppSettings.SCREEN_W - actor.getWidth()) / 2;
		float posY = actor.getY();

		actor.clearActions();
		// Bounces to centre in 0.5 s, waits 0.5 s, then fades over 1 s and is removed after about
		// 2 s in all.
		actor.addAction(Actions.sequence(Actions.moveTo(posX, posY, 0.5f,
				Interpolation.bounceOut), Actions.delay(0.5f), Actions
				.fadeOut(1), new Action() {
			@Override
			public boolean act(float delta) {
				actor.remove();
				return false;
			}
		}));
	}
}
