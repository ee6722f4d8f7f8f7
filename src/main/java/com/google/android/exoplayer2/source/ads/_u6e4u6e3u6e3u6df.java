package com.google.android.exoplayer2.source.ads;

/**
 * Holds the number read by BytesCodec.
 */
public class _u6e4u6e3u6e3u6df {
    public static int _ۡۨۡۤ;
}
