package com.google.android.exoplayer2.database;

/**
 * Holds the number read by CacheStringDecoder, TextCodec.
 */
public class _u6e3u6e2u6e7u6df {
    public static int _۟ۧ۠ۢ۠;
}
