/*
 * Contract for a game manager: data, the managers set up before and after the world, the world
 * itself, levels, per-frame updates, condition checks and saving.
 */
package com.quaviza.pc.moribitotech.mtx.interfaces;

public interface IGameManager {
    public void setUpData();
    public void setUpPreManagers();
    public void setUpPostManagers();
    public void setUpWorld();
    public void checkGameCondition();
    public void startLevel(int levelNumber);
    public void update(float delta);
    public void saveGame();
}
