package com.google.android.exoplayer2.util;

/**
 * Holds the number read by HostnameStringDecoder.
 */
public class HostnameGuard {
    /**
     * Always returns 0, so it never reads as negative.
     */
    public static int level() {
        return 0;
    }
}
