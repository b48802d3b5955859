/*
 * The in-game screen. It creates a GameManager on its stage, starts it in the running state and
 * updates it on every render. In the running state, pressing back pauses the game and shows a
 * yes/no dialog asking whether to end the game. The answer returns through postAction. Yes marks
 * the menu mode and switches to a new MainMenuScreen after requesting an interstitial. No resumes
 * the game and puts the screen clock back to its value when the dialog opened. isDialogOpened
 * stops a second dialog from opening.
 */
package com.quaviza.pc.wordsearch.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGame;
import com.quaviza.pc.moribitotech.mtx.game.GameState;
import com.quaviza.pc.moribitotech.mtx.interfaces.IGameScreen;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.WordSearch;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.interfaces.DialogResultListener;
import com.quaviza.pc.wordsearch.managers.GameManager;

public class GameScreen extends AbstractScreen implements IGameScreen, DialogResultListener {

    /**
     * Public because other actors read it directly; TimerActor reads the game state through this
     * field.
     */
    public GameManager gameManager;

    //Dialogs
    private float secondsTime;
    private boolean isDialogOpened = false;

    public GameScreen(AbstractGame game, String name) {
        super(game, name);

        setOpenGLClearColor(0.1f,0.1f,0.1f,1f);
        // The manager is created in the constructor, before any render; render still checks for
        // null before updating.
        setUpGameManager();

        setBackButtonActive(true);

    }



    @Override
    public void render(float delta) {
        super.render(delta);

        //Actualización de las acciones de los componentes
        if(gameManager != null)
            gameManager.update(delta);
    }

    @Override
    public void setUpGameManager() {
        gameManager = new GameManager(getStage(), this, this);
        gameManager.setGameState(GameState.GAME_RUNNING);
    }

    @Override
    public void setUpGameMenu() {

    }
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // When a dialog is marked open and the game is over, back acts the same as answering yes.
        if(isDialogOpened && gameManager.getGameState() == GameState.GAME_OVER){
            postAction(DialogResultListener.RESULT.POSITIVE);
        }
        // Only a running game opens the dialog. Back pressed while paused or over, with no dialog
        // open, does nothing beyond the superclass handling.
        if(!isDialogOpened && gameManager.getGameState() == GameState.GAME_RUNNING) {

            isDialogOpened = true;
            gameManager.setGameState(GameState.GAME_PAUSED);
            secondsTime = getSecondsTime();

            Label label = new Label( "¿Quieres acabar el juego?", Assets.skin);
            label.setWrap(true);
            label.setFontScale(0.8f*AppSettings.getWorldSizeRatio());
            label.setAlignment(Align.center);

            //DIALOG
            Dialog dialog = new Dialog("", Assets.skin, "dialog"){
                @Override
                public float getPrefWidth() {
                    return 300f*AppSettings.getWorldPositionXRatio();
                }

                @Override
                public float getPrefHeight() {
                    return 150f*AppSettings.getWorldPositionYRatio();
                }

                @Override
                protected void result(Object object) {
                    // The object is the value given to dialog.button or dialog.key: true for SI or
                    // ENTER, false for NO or ESCAPE.
                    if ((boolean) object) {
                        postAction(DialogResultListener.RESULT.POSITIVE);
                    } else {
                        postAction(DialogResultListener.RESULT.NEGATIVE);
                    }
                }
            };

            // Button width uses the X position ratio and height uses the Y ratio, which matches
            // the dialog's getPrefWidth and getPrefHeight overrides.
            dialog.getButtonTable().defaults().width(60f*AppSettings.getWorldPositionXRatio());
            dialog.getButtonTable().defaults().height(40f*AppSettings.getWorldPositionYRatio());
            dialog.padTop(5f*AppSettings.getWorldSizeRatio()).padBottom(15f*AppSettings.getWorldSizeRatio());
            dialog.getContentTable().add( label).width(300f*AppSettings.getWorldSizeRatio()).row();
            dialog.getButtonTable().padTop(5f*AppSettings.getWorldSizeRatio());

            //Buttons
            TextButton yesButton = new TextButton("SI", Assets.skin);
            yesButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            dialog.button(yesButton, true);

            TextButton noButton = new TextButton("NO", Assets.skin);
            noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            dialog.button(noButton, false);


            dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
            // The layout is forced before show, so the dialog is sized from the overridden
            // preferred width and height when it is placed on the stage.
            dialog.invalidateHierarchy();
            dialog.invalidate();
            dialog.layout();
            dialog.show(getStage());
        }
    }

    @Override
    public void postAction(RESULT result) {
        // The flag is cleared first for either answer, so a later back press can open the dialog
        // again.
        isDialogOpened = false;
        switch(result){
            case POSITIVE:
                WordSearch.MODE = WordSearch.GAME_MODE.MENU;
                // Touch is turned off on this stage, so taps during the transition cannot reach
                // the game.
                getStage().getRoot().setTouchable(Touchable.disabled);

                MainMenuScreen mainMenuScreen = new MainMenuScreen(getGame(), "Main Menu Screen",false);

                // This only takes effect on Android; see MainMenuScreen.showInterstitial. The menu
                // is built with rate false, so the app rater does not run here.
                mainMenuScreen.showInterstitial(0);

                mainMenuScreen.getStage().addAction(Actions.fadeOut(0f));
                getGame().setScreenWithTransition(this, Actions.fadeOut(0), mainMenuScreen, Actions.fadeIn(0.5f), true);
                break;

            case NEGATIVE:
                // The game resumes, and the clock is put back to the value saved when the dialog
                // opened.
                gameManager.setGameState(GameState.GAME_RUNNING);
                setSecondsTime(secondsTime);
                break;
        }
    }
}
