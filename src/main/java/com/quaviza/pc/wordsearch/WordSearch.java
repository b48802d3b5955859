/*
 * Sets up the game on top of AbstractGame: scaling settings, preferences written on the first
 * launch, asset loading, and the first screen. The constructor keeps the platform's
 * ActionResolver, which other code gets through getActionResolver. The public static fields SIZE
 * and MODE hold the current grid size and game mode. The theme choice is stored as an int
 * preference, and getTheme maps that int to one of two fixed Theme objects.
 */
package com.quaviza.pc.wordsearch;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.moribitotech.mtx.settings.MtxLogger;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.interfaces.ActionResolver;
import com.quaviza.pc.wordsearch.managers.CategoryManager;
import com.quaviza.pc.wordsearch.screens.LoadingScreen;

public class WordSearch extends AbstractGame implements ApplicationListener {

    /**
     * Supplied by the platform launcher; AppRater checks it for null before opening the store
     * link.
     */
    ActionResolver actionResolver;

    /**
     * App has the possible size for grid.
     */
    public static enum GRID_SIZE {
        SIX, EIGHT, TEN
    }

    /**
     * App has the possible modes.
     */
    public static enum GAME_MODE {
        NORMAL, TIME_ATTACK, SCRAMBLE, MENU
    }

    /**
     * Available theme.
     */
    public static Theme themeLight = new Theme() {
        @Override
        public TextureRegion getBackground() {
            // Both branches return img_bg_light, so MODE does not change the result.
            return MODE == GAME_MODE.MENU ? Assets.img_bg_light : Assets.img_bg_light;
        }

        // install has an empty body in both themes, so the region and colours passed to it are not
        // stored.
        @Override
        public void install(TextureRegion bg, Color letter, Color word) {

        }

        @Override
        public Color getLetterColor() {
            return Color.BLACK;
        }

        @Override
        public Color getWordColor() {
            return Color.DARK_GRAY;
        }
    };
    public static Theme themeDark = new Theme() {
        @Override
        public TextureRegion getBackground() {
            return Assets.img_bg_dark;
        }

        @Override
        public void install(TextureRegion bg, Color letter, Color word) {

        }

        @Override
        public Color getLetterColor() {
            return Color.LIGHT_GRAY;
        }

        @Override
        public Color getWordColor() {
            return Color.GRAY;
        }
    };

    /**
     * The dimension of the grid. Can be SIX, EIGHT or TEN
     */
    public static GRID_SIZE SIZE = GRID_SIZE.TEN;
    /**
     * Starts as MENU; themeLight's getBackground reads this field.
     */
    public static GAME_MODE MODE = GAME_MODE.MENU;

    /**
     * Writes the same "theme" key that setUpAppSettings sets to 0 on the first launch.
     */
    public static void setThemeId(int themeId) {
        SettingsManager.setIntegerPrefValue("theme", themeId);
    }

    /**
     * Returns the theme id that setThemeId stored.
     */
    public static int getThemeId() {
        return SettingsManager.getIntegerPrefValue("theme", 0);
    }

    /**
     * Theme 1 is the dark theme; any other id gives the light one.
     */
    public static Theme getTheme(int themeId) {
        // For example, the stored default of 0 gives themeLight, and only 1 gives themeDark.
        return themeId == 1 ? themeDark : themeLight;
    }


    //Constructor with interface parameter
    public WordSearch(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {

        super.create();
    }


    //AppSettings configuration
    @Override
    public void setUpAppSettings() {

        // The current window width and height are passed twice, followed by the fixed pair 480 and
        // 800.
        AppSettings.setUp(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 480, 800);

        // Turns off MtxLogger output.
        MtxLogger.setLogs(false);

        // Only the first launch writes the defaults, so a stored theme carries over to the next
        // start.
        if (!SettingsManager.isFirstLaunchDone()) {
            SettingsManager.setMusic(true);
            SettingsManager.setSound(true);
            SettingsManager.setVibration(true);
            // Set Theme
            SettingsManager.setIntegerPrefValue("theme", 0);
            // Set Category
            SettingsManager.setIntegerPrefValue("category", 0);
            // Set instruction for grid modes
            SettingsManager.setBooleanPrefValue("time-attack-tip", true);
            SettingsManager.setBooleanPrefValue("scramble-tip", true);

            // The flag is set only after every default is written, so later launches keep the
            // stored preferences.
            SettingsManager.setFirstLaunchDone(true);

        }

        // Loading custom categories
        CategoryManager.load();
    }

    @Override
    public void setUpAssets() {

        Assets assets = new Assets();

        // The manager is cleared so loadAll queues assets into an empty manager before setAssets
        // hands it over.
        assets.getAssetManager().clear();

        assets.loadAll();

        setAssets(assets);
    }

    @Override
    public void setUpLoadingScreen() {

        // The loading screen gets this game instance, so it can reach the assets and the
        // ActionResolver.
        setScreen(new LoadingScreen(this, "Loading Screen"));
    }

    /**
     * AppRater calls this to open the store link and to log button events.
     */
    public ActionResolver getActionResolver() {
        return actionResolver;
    }
}
