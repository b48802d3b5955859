/*
 * Contract for an asset set: one call loads everything, and the others load skin, atlas, images,
 * fonts, animations and audio.
 */
package com.quaviza.pc.moribitotech.mtx.interfaces;

public interface IAssets {
    public void loadAll();
    public void loadSkin();
    public void loadTextureAtlas();
    public void loadImages();
    public void loadFonts();
    public void loadAnimations();
    public void loadSoundsAndMusics();
}
