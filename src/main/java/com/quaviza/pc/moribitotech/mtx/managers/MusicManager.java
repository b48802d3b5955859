/*
 * Holds the single AudioManager that plays sounds, created together with this manager.
 */
package com.quaviza.pc.moribitotech.mtx.managers;

public class MusicManager {

    private final AudioManager audioManager = new AudioManager();

    public AudioManager getAudioManager() {
        return audioManager;
    }
}
