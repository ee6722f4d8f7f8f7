package com.google.android.exoplayer2.extractor.flac;

/**
 * Holds the number read by _u6dfu6dfu6e8u6e6u6e0.
 */
public class _u6dfu6e0u6e7u6e5u6e2 {
    public static int _۟۠ۥۦۦ;
}
