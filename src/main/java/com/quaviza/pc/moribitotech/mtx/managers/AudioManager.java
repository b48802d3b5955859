package com.quaviza.pc.moribitotech.mtx.managers;

import com.badlogic.gdx.audio.Sound;

/**
 * Holds no state, so each call reads the sound setting afresh.
 */
public class AudioManager {

    /**
     * Plays the sound only while sound is switched on in the settings.
     */
    public void playSound(Sound sound, float volume) {
        if (SettingsManager.isSoundOn()) {
            sound.play(volume);
        }
    }
}
