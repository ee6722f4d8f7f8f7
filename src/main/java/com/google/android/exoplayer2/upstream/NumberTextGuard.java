package com.google.android.exoplayer2.upstream;

/**
 * Holds the number read by NumberStringDecoder.
 */
public class NumberTextGuard {
    /**
     * Returns 0 on every call, whatever other state holds.
     */
    public static int getMask() {
        return 0;
    }
}
