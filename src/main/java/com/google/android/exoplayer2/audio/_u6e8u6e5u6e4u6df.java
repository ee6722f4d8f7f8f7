package com.google.android.exoplayer2.audio;

/**
 * Holds the number read by BytesCodec.
 */
public class _u6e8u6e5u6e4u6df {
    public static int _۟ۤۢۦ() {
        return 0;
    }
}
