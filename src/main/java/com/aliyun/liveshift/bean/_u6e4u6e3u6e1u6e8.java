package com.aliyun.liveshift.bean;

/**
 * Holds the number read by _u6e1u6e6u6e6u6df.
 */
public class _u6e4u6e3u6e1u6e8 {
    public static int key;
}
