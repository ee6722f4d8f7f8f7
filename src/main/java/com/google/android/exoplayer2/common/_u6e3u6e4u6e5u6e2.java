package com.google.android.exoplayer2.common;

/**
 * Holds the number read by _u6dfu6e0u6e4u6e4u6e0.
 */
public class _u6e3u6e4u6e5u6e2 {
    public static int _۟ۤۤۨۦ;
}
