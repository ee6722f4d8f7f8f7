package com.google.android.exoplayer2.common;

/**
 * Holds the number read by androidx.lifecycle.v.StringDecoder.
 */
public class LifecycleMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
