/*
 * Decides at each launch whether to ask the player to rate the app, using a launch counter and a
 * first-launch time kept in preferences. app_launched increments the counter, records the
 * first-launch time once, and calls showRateDialog when both thresholds are met. The dialog's
 * buttons write to the same keys: launch_count is reset to zero, or dontshowagain is set so later
 * calls skip all counting.
 */
package com.quaviza.pc.wordsearch;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.assets.Assets;

public class AppRater {

    private final static int DAYS_UNTIL_PROMPT = 3;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 7;//Min number of launches

    private final static String PACKAGE_NAME = "com.quaviza.pc";

    /**
     * Returns true only on calls that opened the dialog; the counter still increments on every
     * call until dontshowagain is set.
     */
    public static boolean app_launched(WordSearch game, Stage stage) {

        boolean app_launched = false;

        if (!SettingsManager.getBooleanPrefValue("dontshowagain", false)) {
            // The count includes this launch, so the first call stores 1 and the seventh stores 7,
            // which meets LAUNCHES_UNTIL_PROMPT.
            int launch_count = SettingsManager.getIntegerPrefValue("launch_count", 0) + 1;
            SettingsManager.setIntegerPrefValue("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = SettingsManager.getLongPrefValue("date_firstlaunch", 0);
            // A stored 0 means no start time has been recorded yet, so this launch's time starts
            // the waiting period.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                SettingsManager.setLongPrefValue("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                // Three days is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, computed as an int and
                // then added to the long start time.
                if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {

                    // Nothing is reset here, so the dialog appears on each later launch until one
                    // of its buttons resets the count or sets dontshowagain.
                    app_launched = true;

                    //Show Rate Dialog
                    showRateDialog(game, stage);
                }
            }
        }

        return app_launched;
    }

    /**
     * Builds a dialog with three buttons whose sizes and fonts are scaled by AppSettings ratios,
     * then shows it on the given stage.
     */
    public static void showRateDialog(final WordSearch game, Stage stage) {

        Label label = new Label("Si te gusta este juego, tómate un momento para calificarlo. ¡Gracias por tu apoyo!", Assets.skin);

        label.setWrap(true);

        label.setFontScale(AppSettings.getWorldSizeRatio() * 0.8f);
        label.setAlignment(Align.center);

        // The anonymous subclass fixes the preferred size at 400 by 200 scaled units and turns the
        // chosen value into preference changes.
        Dialog dialog = new Dialog("", Assets.skin, "dialog") {
            public float getPrefWidth() {
                return 400 * AppSettings.getWorldPositionXRatio();
            }

            public float getPrefHeight() {
                return 200 * AppSettings.getWorldPositionYRatio();
            }

            protected void result(Object object) {

                // The object is the Integer registered through button() or key() below: 0 to rate,
                // 1 for later, 2 for never.
                if ((Integer) object == 0) {

                    // Resetting to zero means seven more launches are needed before the dialog
                    // returns, because the date threshold has already passed.
                    SettingsManager.setIntegerPrefValue("launch_count", 0);

                    // The store link is opened only when the game holds an ActionResolver.
                    if (game.getActionResolver() != null) {
                        String url = "market://details?id=" + PACKAGE_NAME;

                        game.getActionResolver().openUri(url);
                    }

                    // Analytics events are sent only on Android builds.
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {

                        game.getActionResolver().LogEvent("AppRater", "button_clicked", "Calificar", 0L);
                    }

                } else if ((Integer) object == 1) {

                    SettingsManager.setIntegerPrefValue("launch_count", 0);

                    if (Gdx.app.getType() == Application.ApplicationType.Android) {

                        game.getActionResolver().LogEvent("AppRater", "button_clicked", "Luego", 0L);
                    }

                } else if ((Integer) object == 2) {

                    //Save to prefs that the dialog has been turned off.
                    SettingsManager.setBooleanPrefValue("dontshowagain", true);

                    if (Gdx.app.getType() == Application.ApplicationType.Android) {

                        game.getActionResolver().LogEvent("AppRater", "button_clicked", "No,gracias", 0L);
                    }

                }
            }
        };


        // Defaults are set before any button is added, so each button cell starts at 120 by 40
        // scaled units.
        dialog.getButtonTable().defaults().width(120f * AppSettings.getWorldPositionXRatio());
        dialog.getButtonTable().defaults().height(40f * AppSettings.getWorldPositionYRatio());
        dialog.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
        dialog.getContentTable().add(label).width(380 * AppSettings.getWorldSizeRatio()).row();

        dialog.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());


        TextButton rateButton = new TextButton("Calificar", Assets.skin);
        rateButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio() * 0.8f);
        dialog.button(rateButton, 0); // sets the button and its return value


        TextButton laterButton = new TextButton("Mas tarde", Assets.skin);
        laterButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio() * 0.8f);
        dialog.button(laterButton, 1); // sets the button and its return value


        TextButton neverButton = new TextButton("No,gracias", Assets.skin);
        neverButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio() * 0.8f);
        dialog.button(neverButton, 2); // sets the button and its return value


        // After the button is added, this widens only the "No,gracias" cell to 130, overriding the
        // default width of 120.
        dialog.getButtonTable().getCell(neverButton).width(130 * AppSettings.getWorldPositionXRatio());

        // Enter rates and Escape asks again later.
        dialog.key(Input.Keys.ENTER, 0).key(Input.Keys.ESCAPE, 1); // sets key return value

        // The layout is recomputed so the size overrides and cell settings are in place before
        // show puts the dialog on the stage.
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(stage);
    }
}
