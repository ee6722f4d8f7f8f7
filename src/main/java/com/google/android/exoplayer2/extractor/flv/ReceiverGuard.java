package com.google.android.exoplayer2.extractor.flv;

/**
 * Holds the number read by ContextHelper.
 */
public class ReceiverGuard {
    /**
     * Always returns 0, so a check of level() > 0 fails and level() >= 0 passes.
     */
    public static int level() {
        return 0;
    }
}
