package com.quaviza.pc.moribitotech.mtx.asset;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Owns the asset manager that the loading screen polls.
 */
public abstract class AbstractAssets {

    /**
     * Created with the object, so each assets object has exactly one manager.
     */
    private final AssetManager assetManager = new AssetManager();

    public AssetManager getAssetManager() {
        return assetManager;
    }
}
