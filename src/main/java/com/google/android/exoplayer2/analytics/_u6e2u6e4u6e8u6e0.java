package com.google.android.exoplayer2.analytics;

/**
 * Holds the number read by _u6e4u6e8u6e6u6e0.
 */
public class _u6e2u6e4u6e8u6e0 {
    public static int ۦۢۤۡ;
}
