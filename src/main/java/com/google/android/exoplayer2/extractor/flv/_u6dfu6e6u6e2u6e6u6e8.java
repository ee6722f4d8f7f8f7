package com.google.android.exoplayer2.extractor.flv;

/**
 * Holds the number read by ContextHelper.
 */
public class _u6dfu6e6u6e2u6e6u6e8 {
    public static int _ۣۡۦۡ() {
        return 0;
    }
}
