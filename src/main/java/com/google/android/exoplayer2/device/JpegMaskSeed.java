package com.google.android.exoplayer2.device;

/**
 * Holds the number read by com.google.android.exoplayer2.extractor.jpeg.StringDecoder.
 */
public class JpegMaskSeed {
    /**
     * Defaults to 0 until assigned, and the jpeg StringDecoder reads it on every getMask call.
     */
    public static int key;
}
