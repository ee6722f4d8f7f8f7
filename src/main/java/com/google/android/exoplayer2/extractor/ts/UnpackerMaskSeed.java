package com.google.android.exoplayer2.extractor.ts;

/**
 * Holds the number read by HexStringUnpacker.
 */
public class UnpackerMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
