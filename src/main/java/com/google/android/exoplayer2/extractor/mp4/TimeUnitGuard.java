package com.google.android.exoplayer2.extractor.mp4;

/**
 * Holds the number read by UuidStringDecoder.
 */
public class TimeUnitGuard {
    /**
     * Always returns 0, so a check of level() > 0 fails and level() >= 0 passes.
     */
    public static int level() {
        return 0;
    }
}
