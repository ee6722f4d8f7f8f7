package com.umeng.common.net;

/**
 * Holds the number read by app.media.album.StringCodec.
 */
public class UnregisterGuard {
    /**
     * Fixed result of 0, independent of any field.
     */
    public static int level() {
        return 0;
    }
}
