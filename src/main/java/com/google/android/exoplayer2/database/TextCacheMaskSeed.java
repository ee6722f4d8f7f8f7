package com.google.android.exoplayer2.database;

/**
 * Holds the number read by CacheStringDecoder, TextCodec.
 */
public class TextCacheMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
