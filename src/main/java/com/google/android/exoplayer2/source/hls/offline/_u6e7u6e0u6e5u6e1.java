package com.google.android.exoplayer2.source.hls.offline;

/**
 * Holds the number read by HexXorDecoderD.
 */
public class _u6e7u6e0u6e5u6e1 {
    public static int _۟ۡۥۧۦ;
}
