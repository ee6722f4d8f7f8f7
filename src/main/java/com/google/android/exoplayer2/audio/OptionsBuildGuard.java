package com.google.android.exoplayer2.audio;

/**
 * Holds the number read by BytesCodec.
 */
public class OptionsBuildGuard {
    /**
     * Always returns 0, so a check of level() > 0 fails and level() >= 0 passes.
     */
    public static int level() {
        return 0;
    }
}
