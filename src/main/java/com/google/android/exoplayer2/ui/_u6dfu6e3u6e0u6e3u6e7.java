package com.google.android.exoplayer2.ui;

/**
 * Holds the number read by HexCodec.
 */
public class _u6dfu6e3u6e0u6e3u6e7 {
    public static int _ۡۤۤۥ;
}
