package com.garmerio.video.vod.player.controller;

/**
 * Holds the number read by _u6e2u6e7u6e3u6e7.
 */
public class StringUtils {
    public static int getFlag() {
        return 0;
    }
}
