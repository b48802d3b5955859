/*
 * Static layout settings: the screen size and the design (target) size from which position and
 * size ratios are computed. setUp has to run before any ratio is used, because until then the
 * screen size is 0 and every ratio is 0.
 */
package com.quaviza.pc.moribitotech.mtx.settings;

/**
 * Screen size against the design size: positions scale on each axis, sizes by the smaller ratio.
 */
public class AppSettings {

    /**
     * Public and mutable; anything can overwrite these without going through setUp.
     */
    public static float SCREEN_W, SCREEN_H;
    /**
     * The design size is 480 x 800 unless setUp replaces it.
     */
    private static float WORLD_TARGET_W = 480, WORLD_TARGET_H = 800;

    public static void setUp(float screenW, float screenH, float appW, float appH,
            float worldTargetW, float worldTargetH) {
        SCREEN_W = screenW;
        SCREEN_H = screenH;
        WORLD_TARGET_W = worldTargetW;
        WORLD_TARGET_H = worldTargetH;
    }

    public static float getWorldPositionXRatio() {
        return SCREEN_W / WORLD_TARGET_W;
    }

    public static float getWorldPositionYRatio() {
        return SCREEN_H / WORLD_TARGET_H;
    }

    public static float getWorldSizeRatio() {
        // The smaller ratio keeps sizes inside the screen on both axes; for example, 720 x 1280
        // against 480 x 800 gives 1.5 and 1.6, so sizes scale by 1.5.
        return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
    }
}
