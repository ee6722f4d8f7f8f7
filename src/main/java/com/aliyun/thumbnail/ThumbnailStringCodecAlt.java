package com.aliyun.thumbnail;

/**
 * Holds the number read by StringDecoder.
 */
public class ThumbnailStringCodecAlt {
    /**
     * This is a static field that is never initialised here, so it reads 0 until some code assigns
     * it.
     */
    public static int seed;
}
