package com.quaviza.pc.moribitotech.mtx.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quaviza.pc.moribitotech.mtx.screen.AbstractScreen;

/**
 * Base of a screen's game manager: the stage it builds on, its screen and the game state.
 */
public abstract class AbstractGameManager {

    private final Stage stage;
    private final AbstractScreen screen;
    /**
     * Starts null and nothing here sets it, so readers must cope with null until a subclass does.
     */
    private GameState gameState;

    public AbstractGameManager(Stage stage, AbstractScreen screen) {
        this.stage = stage;
        this.screen = screen;
    }

    public Stage getStage() {
        return stage;
    }

    public AbstractScreen getScreen() {
        return screen;
    }

    public GameState getGameState() {
        return gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }
}
