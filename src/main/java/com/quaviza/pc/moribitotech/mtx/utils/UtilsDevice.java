/*
 * Reports whether the window counts as portrait, and a square window (width equal to height) also
 * counts as portrait.
 */
package com.quaviza.pc.moribitotech.mtx.utils;

import com.badlogic.gdx.Gdx;

public class UtilsDevice {


    public static boolean isOrientationPortrait(){

        boolean isPortrait = false;
        if(Gdx.graphics.getWidth() <= Gdx.graphics.getHeight())
            isPortrait = true;

        return isPortrait;
    }

}
