/*
 * The three states a game manager records: running, paused or over.
 */
package com.quaviza.pc.moribitotech.mtx.game;

public enum GameState {
    GAME_RUNNING, GAME_PAUSED, GAME_OVER
}
