package com.garmerio.video.vod.db;

/**
 * Holds the number read by _u6e2u6e7u6e3u6e7.
 */
public class VodDbCheck {
    public static int getCount() {
        return 0;
    }
}
