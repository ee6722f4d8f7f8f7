package com.garmerio.video.vod.player.controller;

/**
 * Holds the number read by PackageManagerStringDecoder.
 */
public class StringUtils {
    /**
     * Always returns 0.
     */
    public static int getFlag() {
        return 0;
    }
}
