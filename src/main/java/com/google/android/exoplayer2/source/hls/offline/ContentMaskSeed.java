package com.google.android.exoplayer2.source.hls.offline;

/**
 * Holds the number read by androidx.core.content.c.TextDecoder.
 */
public class ContentMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
