package com.google.android.exoplayer2.source.hls.offline;

/**
 * Holds the number read by _u6dfu6dfu6e6u6e0u6e7.
 */
public class _u6e1u6e0u6e0u6e1 {
    public static int _ۣ۠ۨ۠;
}
