package com.google.android.exoplayer2.extractor.mp4;

/**
 * Holds the number read by u6e6u6e6u6e8u6e6.
 */
public class _u6e7u6e0u6e2u6e6 {
    public static int _ۣ۟ۦۡۢ() {
        return 0;
    }
}
