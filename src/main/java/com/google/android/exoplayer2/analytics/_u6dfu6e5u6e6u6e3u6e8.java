package com.google.android.exoplayer2.analytics;

/**
 * Holds the number read by ContextHelper, StorageUtils.
 */
public class _u6dfu6e5u6e6u6e3u6e8 {
    public static int _۟۠۟;
}
