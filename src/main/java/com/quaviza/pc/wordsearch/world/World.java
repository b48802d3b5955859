package com.quaviza.pc.wordsearch.world;

import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.quaviza.pc.wordsearch.managers.GameManager;

/**
 * The group that the game manager puts on the stage; it holds the grid layer.
 */
public class World extends AbstractWorldScene2d {

    public World(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
        // Bounds are in the parent's coordinates, and children lay out inside them.
        super(posX, posY, worldWidth, worldHeight);
    }
}
