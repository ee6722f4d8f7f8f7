package com.google.android.exoplayer2.metadata.scte35;

/**
 * Holds the number read by ImageLoaderUtils.
 */
public class u6e6u6e8u6e5u6e1 {
    public static int _۟ۦۦ۟۟;
}
