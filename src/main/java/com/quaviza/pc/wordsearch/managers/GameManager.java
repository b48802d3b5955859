/*
 * Builds the play area when constructed: a full-screen World actor holding a WorldGridLayer child,
 * added to the screen's stage. update calls checkGameCondition each frame, and that method is
 * empty. As a dialog listener, it leaves the game screen on POSITIVE (main menu) or NEUTRAL
 * (loading screen) and does nothing on NEGATIVE.
 */
package com.quaviza.pc.wordsearch.managers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quaviza.pc.moribitotech.mtx.game.AbstractGameManager;
import com.quaviza.pc.moribitotech.mtx.interfaces.IGameManager;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.wordsearch.interfaces.DialogResultListener;
import com.quaviza.pc.wordsearch.screens.GameLoadingScreen;
import com.quaviza.pc.wordsearch.screens.GameScreen;
import com.quaviza.pc.wordsearch.screens.MainMenuScreen;
import com.quaviza.pc.wordsearch.world.World;
import com.quaviza.pc.wordsearch.world.WorldGridLayer;

public class GameManager extends AbstractGameManager implements IGameManager,
		DialogResultListener {

	private WorldGridLayer gridWorld;
	private World world;
	

	public GameManager(Stage stage, AbstractScreen screen, GameScreen gameScreen) {
		super(stage, gameScreen);

		// Runs after super, which supplies the stage that setUpWorld adds to.
		setUpWorld();
	}

	@Override
	public void setUpData() {
		
	}

	@Override
	public void setUpPreManagers() {
		
	}

	@Override
	public void setUpPostManagers() {
	}

	@Override
	public void setUpWorld() {
		world = new World(this, 0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);

		gridWorld = new WorldGridLayer(this, 0, 0, AppSettings.SCREEN_W,AppSettings.SCREEN_H);
		// The grid is a child of the world, so it is drawn and moved with it; only the world is
		// added to the stage.
		world.addActor(gridWorld);
		
		getStage().addActor(world);
	}

	@Override
	public void checkGameCondition() {

	}

	@Override
	public void startLevel(int levelNumber) {
		
	}

	@Override
	public void update(float delta) {
		checkGameCondition();
	}

	/***********************************************************************
	 * Saving
	 ***********************************************************************/

	@Override
	public void saveGame() {
		
	}

	/***********************************************************************
	 * DialogResultListener
	 ***********************************************************************/

	@Override
	public void postAction(DialogResultListener.RESULT result) {
		
		switch (result) {
		case POSITIVE:
			
			// Stops all touch input on this stage so nothing is pressed again during the screen
			// change.
			getStage().getRoot().setTouchable(Touchable.disabled);			

			MainMenuScreen mainMenuScreen = new MainMenuScreen(getScreen().getGame(),
					"Main Menu Screen", false);
			mainMenuScreen.showInterstitial(1);
			// Makes the menu stage transparent at once, so the 0.5 s fade-in below starts from
			// invisible.
			mainMenuScreen.getStage().addAction(Actions.fadeOut(0));

			// The current screen vanishes instantly while the menu fades in over 0.5 s.
			Action actionCurrent = Actions.fadeOut(0),
					actionNext = Actions.fadeIn(0.5f);

			getScreen().getGame().setScreenWithTransition(getScreen(),
					actionCurrent, mainMenuScreen, actionNext, true);
			
			break;
		case NEUTRAL:
			
			getStage().getRoot().setTouchable(Touchable.disabled);

			GameLoadingScreen loadingScreen = new GameLoadingScreen(getScreen().getGame(),
					"Loading Screen");

			// Unlike the menu path, both screens fade over 0.5 s here.
			getScreen().getGame().setScreenWithTransition(
					getScreen(),
					Actions.fadeOut(0.5f),
					loadingScreen,
					Actions.fadeIn(0.5f), true);
			
			break;
		case NEGATIVE:
			// Leaves the screen and touch state unchanged, so play continues.
			break;
		}
	}
}
