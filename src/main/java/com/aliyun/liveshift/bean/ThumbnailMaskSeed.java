package com.aliyun.liveshift.bean;

/**
 * Holds the number read by com.aliyun.thumbnail.StringDecoder.
 */
public class ThumbnailMaskSeed {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int seed;
}
