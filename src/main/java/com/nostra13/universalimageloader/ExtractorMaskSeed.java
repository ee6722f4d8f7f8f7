package com.nostra13.universalimageloader;

/**
 * Holds the number read by com.google.android.exoplayer2.extractor.StringDecoder.
 */
public class ExtractorMaskSeed {
    /**
     * Defaults to 0 and is public, static and non-final.
     */
    public static int key;
}
