/*
 * Contract for a screen that builds its elements and its menu.
 */
package com.quaviza.pc.moribitotech.mtx.interfaces;

public interface IScreen {
    public void setUpScreenElements();
    public void setUpMenu();
}
