package com.aliyun.liveshift.bean;

/**
 * Holds the number read by com.google.android.exoplayer2.metadata.flac.StringDecoder.
 */
public class FlacMaskSeed {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int key;
}
