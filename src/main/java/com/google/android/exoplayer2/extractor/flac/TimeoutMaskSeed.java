package com.google.android.exoplayer2.extractor.flac;

/**
 * Holds the number read by TimeoutStringDecoder.
 */
public class TimeoutMaskSeed {
    /**
     * Defaults to 0 until assigned, and TimeoutStringDecoder reads it on every mask call.
     */
    public static int seed;
}
