/*
 * A scene2d group given a position and the world's size; its children are placed relative to that
 * origin.
 */
package com.quaviza.pc.moribitotech.mtx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;

public class AbstractWorldScene2d extends Group {

    public AbstractWorldScene2d(float posX, float posY, float worldWidth, float worldHeight) {
        setBounds(posX, posY, worldWidth, worldHeight);
    }
}
