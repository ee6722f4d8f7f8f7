package com.google.android.exoplayer2.source.chunk;

/**
 * Holds the number read by NumberStringDecoder.
 */
public class NumberMaskSeed {
    /**
     * Defaults to 0 until assigned, and NumberStringDecoder reads it on every getMask call.
     */
    public static int key;
}
