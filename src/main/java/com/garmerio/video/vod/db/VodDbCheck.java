package com.garmerio.video.vod.db;

/**
 * Holds the number read by PackageManagerStringDecoder.
 */
public class VodDbCheck {
    /**
     * Always returns 0, whatever the state.
     */
    public static int getCount() {
        return 0;
    }
}
