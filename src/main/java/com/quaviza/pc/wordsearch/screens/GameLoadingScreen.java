/*
 * A short splash shown before a game: the current theme's background behind a scaled logo. Once
 * the screen time passes 0.3 seconds, render builds a new GameScreen and asks the game to switch
 * to it with a fade. isNextScreenSet makes sure the switch is asked for only once, even though
 * render keeps running during the fade.
 */
package com.quaviza.pc.wordsearch.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreenLoading;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.WordSearch;
import com.quaviza.pc.wordsearch.assets.Assets;

public class GameLoadingScreen extends AbstractScreenLoading {

    private boolean isNextScreenSet = false;

    public GameLoadingScreen(AbstractGame game, String name) {
        super(game, name);
    }


    @Override
    public void setUpLoading() {

        setOpenGLClearColor(0f,0f,0f,1f);
        setBackgroundTexture(WordSearch.getTheme(WordSearch.getThemeId()).getBackground());

        Image loadingImage = new Image(Assets.img_logo);
        Table table = new Table();
        table.setFillParent(true);
        // The logo cell is 80 percent of the image size times the world ratio, centred in a table
        // that fills the stage.
        table.add(loadingImage).size(loadingImage.getWidth()*0.8f* AppSettings.getWorldSizeRatio(), loadingImage.getHeight()*0.8f* AppSettings.getWorldSizeRatio()).align(Align.center);
        getStage().addActor(table);

        setLoadingTime(0.3f);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if(getSecondsTime() > getLoadingTime() && !isNextScreenSet) {

            GameScreen nextGameScreen = new GameScreen(getGame(), "Game Screen");
            // The next screen's stage is made transparent at once, so that it can fade in over 0.5
            // seconds while this screen fades out over 1 second.
            nextGameScreen.getStage().addAction(Actions.fadeOut(0f));


            Action actionCurrent = Actions.fadeOut(1f);
            Action actionNext = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, actionCurrent, nextGameScreen, actionNext, true);

            // Set after the request, so later frames past the loading time do not build another
            // GameScreen.
            isNextScreenSet = true;
        }
    }
}
