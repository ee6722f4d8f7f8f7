package com.google.android.exoplayer2.source.chunk;

/**
 * Holds the number read by u6e5u6e7u6e1u6e7.
 */
public class _u6e2u6e0u6e3u6e5 {
    public static int key;
}
