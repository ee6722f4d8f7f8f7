package com.google.android.exoplayer2.video;

/**
 * Holds the number read by androidx.multidex.StringDecoder.
 */
public class MultidexMaskSeed {
    /**
     * Starts at 0. Stays 0 until some class assigns it.
     */
    public static int seed;
}
