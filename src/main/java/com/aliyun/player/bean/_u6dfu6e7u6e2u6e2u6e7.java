package com.aliyun.player.bean;

/**
 * Holds the number read by CacheStringDecoder.
 */
public class _u6dfu6e7u6e2u6e2u6e7 {
    public static int _۠ۤۥۧ() {
        return 0;
    }
}
