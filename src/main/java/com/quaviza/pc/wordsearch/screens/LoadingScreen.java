/*
 * The first screen shown. It has a white clear colour and a logo taken from its own splash atlas.
 * On each render it advances the game's AssetManager. When loading is finished and more than 0.5
 * seconds have passed, it builds the main menu with the rating prompt enabled and fades across to
 * it. It also starts the looping background music if music is on in the settings. isNextScreenSet
 * makes sure this happens once.
 */
package com.quaviza.pc.wordsearch.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreenLoading;
import com.quaviza.pc.moribitotech.mtx.utils.UtilsOrigin;
import com.quaviza.pc.wordsearch.assets.Assets;

public class LoadingScreen extends AbstractScreenLoading {

    /* Texturas para la imagen de la pantalla de carga */
    private EmptyActorLight loadingImage;
    private TextureAtlas splashAtlas;

    private boolean isNextScreenSet = false;

    public  LoadingScreen(AbstractGame game, String name) {
        super(game, name);
    }


    @Override
    public void setUpLoading() {

        setOpenGLClearColor(1f,1f,1f,1f); //White
        // This atlas is loaded directly, outside the asset manager, so it exists before any assets
        // are loaded; it is disposed with the screen.
        splashAtlas = new TextureAtlas(Gdx.files.internal("gfx/splash.pack"));
        TextureRegion trLoadingText = splashAtlas.findRegion("logo");

        // The logo actor is 400 by 120 with its origin at the centre, and the table that fills the
        // stage keeps it centred.
        loadingImage = new EmptyActorLight(400f, 120f, true);
        loadingImage.setTextureRegion(trLoadingText, true);
        UtilsOrigin.setActorOrigin(loadingImage, UtilsOrigin.Origin.CENTER);

        Table table = new Table();
        table.setFillParent(true);
        table.add(loadingImage).align(Align.center);
        getStage().addActor(table);

        setLoadingTime(0.5f);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // AssetManager.update() loads a step and returns true only once everything queued is
        // loaded. So the timer is checked only after loading ends, and a fast load still shows the
        // logo for at least 0.5 seconds.
        if(getGame().getAssets().getAssetManager().update()) {
            if(getSecondsTime() > getLoadingTime() && !isNextScreenSet) {

                // Passing true makes the menu call AppRater.app_launched; the menu built from
                // GameScreen passes false.
                AbstractScreen mainMenuScreen = new MainMenuScreen(getGame(), "Main Menu", true);
                mainMenuScreen.getStage().addAction(Actions.fadeOut(0));

                Action actionCurrent = Actions.fadeOut(0.5f);
                Action actionNext = Actions.fadeIn(0.5f);

                getGame().setScreenWithTransition(this, actionCurrent, mainMenuScreen, actionNext, true);
                // The music starts once, at half volume and looping, together with the switch to
                // the menu.
                if(SettingsManager.isMusicOn()) {
                    Assets.bg_sound.play();
                    Assets.bg_sound.setLooping(true);
                    Assets.bg_sound.setVolume(0.5f);
                }

                isNextScreenSet = true;
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The atlas is released after the superclass dispose runs.
        splashAtlas.dispose();
    }
}
