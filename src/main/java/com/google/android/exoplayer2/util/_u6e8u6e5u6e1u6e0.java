package com.google.android.exoplayer2.util;

/**
 * Holds the number read by _u6dfu6e3u6e7u6e0u6e8.
 */
public class _u6e8u6e5u6e1u6e0 {
    public static int _ۣ۟ۦۣۧ() {
        return 0;
    }
}
