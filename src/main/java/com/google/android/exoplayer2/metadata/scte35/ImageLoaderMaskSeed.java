package com.google.android.exoplayer2.metadata.scte35;

/**
 * Holds the number read by ImageLoaderUtils.
 */
public class ImageLoaderMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
