package com.nostra13.universalimageloader.utils;

/**
 * Holds the number read by com.aliyun.player.StringDecoder.
 */
public class PlayerMaskSeed {
    /**
     * Int default 0 applies until an assignment replaces it.
     */
    public static int seed;
}
