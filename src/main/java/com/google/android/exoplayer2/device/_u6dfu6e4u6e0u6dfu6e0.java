package com.google.android.exoplayer2.device;

/**
 * Holds the number read by _u6dfu6e1u6e7u6e5u6e6.
 */
public class _u6dfu6e4u6e0u6dfu6e0 {
    public static int key;
}
