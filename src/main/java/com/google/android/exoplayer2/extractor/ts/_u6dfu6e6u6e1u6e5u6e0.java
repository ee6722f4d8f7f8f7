package com.google.android.exoplayer2.extractor.ts;

/**
 * Holds the number read by HexStringUnpacker.
 */
public class _u6dfu6e6u6e1u6e5u6e0 {
    public static int _ۣۤۥۤ;
}
