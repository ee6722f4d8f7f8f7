package com.google.android.exoplayer2.video;

/**
 * Holds the number read by _u6dfu6e3u6e6u6dfu6e8.
 */
public class _u6dfu6e1u6e4u6e7u6e1 {
    public static int ۦۨۡۧ;
}
