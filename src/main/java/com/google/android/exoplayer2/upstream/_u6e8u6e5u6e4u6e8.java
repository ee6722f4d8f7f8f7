package com.google.android.exoplayer2.upstream;

/**
 * Holds the number read by u6e5u6e7u6e1u6e7.
 */
public class _u6e8u6e5u6e4u6e8 {
    public static int getMask() {
        return 0;
    }
}
