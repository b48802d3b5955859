/*
 * Static access to one named libGDX preferences store: typed get and set pairs for any key, plus
 * named flags for first launch, music, sound and vibration built on the boolean pair. Each call
 * asks Gdx.app for the store again, so a libGDX application must already exist before any method
 * here is used. The getters never write, so reading a key that was never stored just yields the
 * given default and leaves the store unchanged.
 */
package com.quaviza.pc.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's settings in libGDX preferences; every write is flushed at once.
 */
public class SettingsManager {

    /**
     * Every key lives in the store of this name; reading under a different name would not see
     * values saved under this one.
     */
    private static final String PREFS_NAME = "wordsearch-settings";
    private static final String FIRST_LAUNCH_DONE = "first_launch_done";
    private static final String MUSIC = "music";
    private static final String SOUND = "sound";
    private static final String VIBRATION = "vibration";

    private static Preferences getPrefs() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    /**
     * The default comes back whenever the key has never been stored.
     */
    public static int getIntegerPrefValue(String key, int defaultValue) {
        return getPrefs().getInteger(key, defaultValue);
    }

    public static void setIntegerPrefValue(String key, int value) {
        // put returns the same Preferences object, so flush can be chained onto the write.
        getPrefs().putInteger(key, value).flush();
    }

    public static long getLongPrefValue(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void setLongPrefValue(String key, long value) {
        getPrefs().putLong(key, value).flush();
    }

    public static boolean getBooleanPrefValue(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void setBooleanPrefValue(String key, boolean value) {
        getPrefs().putBoolean(key, value).flush();
    }

    public static String getStringPrefValue(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void setStringPrefValue(String key, String value) {
        getPrefs().putString(key, value).flush();
    }

    public static boolean isFirstLaunchDone() {
        // False until the first call to setFirstLaunchDone(true).
        return getBooleanPrefValue(FIRST_LAUNCH_DONE, false);
    }

    public static void setFirstLaunchDone(boolean done) {
        setBooleanPrefValue(FIRST_LAUNCH_DONE, done);
    }

    public static boolean isMusicOn() {
        // Music and sound both count as on when nothing has been stored yet, so a fresh install
        // plays audio.
        return getBooleanPrefValue(MUSIC, true);
    }

    public static void setMusic(boolean on) {
        setBooleanPrefValue(MUSIC, on);
    }

    public static boolean isSoundOn() {
        return getBooleanPrefValue(SOUND, true);
    }

    public static void setSound(boolean on) {
        setBooleanPrefValue(SOUND, on);
    }

    public static void setVibration(boolean on) {
        setBooleanPrefValue(VIBRATION, on);
    }
}
