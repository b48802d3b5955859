/*
 * Desktop entry point: it builds an LWJGL3 configuration with a window title and a fixed size,
 * then starts the game with the desktop action resolver.
 */
package com.quaviza.pc.wordsearch.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.quaviza.pc.wordsearch.WordSearch;

/**
 * Starts the game in a 480 x 800 desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Sopa de Letras");
        config.setWindowedMode(480, 800);
        // A fixed window keeps the screen at the 480 x 800 size that the layout is designed for.
        config.setResizable(false);
        new Lwjgl3Application(new WordSearch(new DesktopActionResolver()), config);
    }
}
