/*
 * The main menu screen. It sets a white clear colour and the theme's background, then builds its
 * buttons through MainMenuButtonsHelper, which gets this screen. When the constructor gets rate
 * true, it runs the app rater. Back exits the application, but only after the screen has run for
 * more than 0.5 seconds. postAction with a positive result asks the game's action resolver for
 * achievements.
 */
package com.quaviza.pc.wordsearch.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;
import com.quaviza.pc.moribitotech.mtx.interfaces.IScreen;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;
import com.quaviza.pc.wordsearch.AppRater;
import com.quaviza.pc.wordsearch.WordSearch;
import com.quaviza.pc.wordsearch.interfaces.DialogResultListener;
import com.quaviza.pc.wordsearch.screen.helpers.MainMenuButtonsHelper;

public class MainMenuScreen extends AbstractScreen implements IScreen, DialogResultListener {

    //Buttons helper
    private MainMenuButtonsHelper mainMenuButtonsHelper;
    public boolean isDialogOpened;

    private float timer = 0;

    public MainMenuScreen(AbstractGame game, String name, boolean rate) {
        super(game, name);

        setUpScreenElements();
        setUpMenu();

        setBackButtonActive(true);

        // Only the menu built by LoadingScreen passes true; the one built from GameScreen passes
        // false. The game must be a WordSearch for this cast.
        if(rate)
            AppRater.app_launched((WordSearch)game, getStage());
    }

    @Override
    public void setUpScreenElements() {

        setOpenGLClearColor(1f,1f,1f,1f);
        setBackgroundTexture(WordSearch.getTheme(WordSearch.getThemeId()).getBackground());
    }

    @Override
    public void setUpMenu() {
        mainMenuButtonsHelper = new MainMenuButtonsHelper(this);
    }

    public MainMenuButtonsHelper getMainMenuScreenButtons(){
        return mainMenuButtonsHelper;
    }

    public void showInterstitial(int source){
        // Only on Android does this call showAd and then showInterstitial on the game's action
        // resolver; on other platforms it does nothing.
        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            ((WordSearch) getGame()).getActionResolver().showAd();
            ((WordSearch) getGame()).getActionResolver().showInterstitial(source);
        }
    }


    @Override
    public void keyBackPressed() {

        // Back presses in the first half second of this screen's time are ignored.
        if(getSecondsTime() > 0.5f) {
            if(!isDialogOpened) {
                // The flag is set before exiting, so repeated back presses call exit only once. No
                // dialog is opened here, and the flag is cleared only by postAction.
                isDialogOpened = true;
                super.keyBackPressed();
                Gdx.app.exit();
            }
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void postAction(RESULT result) {
        isDialogOpened = false;
        // A POSITIVE result asks the action resolver for achievements, and a NEGATIVE result does
        // nothing. In both cases isDialogOpened is cleared first.
        switch(result){
            case POSITIVE:
                ((WordSearch)getGame()).getActionResolver().getAchievementsGPGS();

                break;
            case NEGATIVE:
                break;
        }
    }
}
