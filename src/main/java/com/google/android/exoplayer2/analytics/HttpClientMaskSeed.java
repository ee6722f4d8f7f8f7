package com.google.android.exoplayer2.analytics;

/**
 * Holds the number read by HttpClientStringDecoder.
 */
public class HttpClientMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
