/*
 * Contract for a game screen that builds its game manager and its in-game menu.
 */
package com.quaviza.pc.moribitotech.mtx.interfaces;

public interface IGameScreen {
    public void setUpGameManager();
    public void setUpGameMenu();
}
