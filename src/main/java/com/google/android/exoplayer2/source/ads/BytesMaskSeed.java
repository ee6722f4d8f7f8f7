package com.google.android.exoplayer2.source.ads;

/**
 * Holds the number read by BytesCodec.
 */
public class BytesMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}
