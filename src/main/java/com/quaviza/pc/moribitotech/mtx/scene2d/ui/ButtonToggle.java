/*
 * A button with two texture regions and a boolean state, where the shown region always follows the
 * state. Its size is taken from the "on" region once, at construction, and stays the same when the
 * region changes.
 */
package com.quaviza.pc.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractActorLight;

/**
 * A two-state button: the "on" region while active, the "off" region otherwise. Clicks don't flip
 * it; its listener calls setToggleSwitch.
 */
public class ButtonToggle extends AbstractActorLight {

    /**
     * Both regions are fixed at construction; only the state chooses between them.
     */
    private final TextureRegion textureToggleOn, textureToggleOff;
    private boolean isToggleActive;

    public ButtonToggle(TextureRegion textureToggleOn, TextureRegion textureToggleOff,
            boolean DIPActive) {
        // The "on" region's pixel size sets the actor's size, scaled by the world size ratio when
        // DIPActive.
        super(textureToggleOn.getRegionWidth(), textureToggleOn.getRegionHeight(), DIPActive);
        this.textureToggleOn = textureToggleOn;
        this.textureToggleOff = textureToggleOff;
        // A new toggle always starts in the active state, showing the "on" region.
        setToggleActive(true);
    }

    public void setToggleActive(boolean isToggleActive) {
        this.isToggleActive = isToggleActive;
        // The state and the shown region change together, so they never disagree.
        setTextureRegion(isToggleActive ? textureToggleOn : textureToggleOff, true);
    }

    public boolean isToggleActive() {
        return isToggleActive;
    }

    public void setToggleSwitch() {
        // For example, an active toggle becomes inactive and shows the "off" region.
        setToggleActive(!isToggleActive);
    }
}
