package com.google.android.exoplayer2.ui;

/**
 * Holds the number read by HttpClientStringDecoder.
 */
public class VerifierGuard {
    /**
     * Always returns 0, which is neither negative nor positive.
     */
    public static int level() {
        return 0;
    }
}
