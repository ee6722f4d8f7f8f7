package com.google.android.exoplayer2.ui;

/**
 * Holds the number read by _u6e4u6e8u6e6u6e0.
 */
public class _u6dfu6dfu6e5u6e3u6e1 {
    public static int _ۧۧۤۤ() {
        return 0;
    }
}
