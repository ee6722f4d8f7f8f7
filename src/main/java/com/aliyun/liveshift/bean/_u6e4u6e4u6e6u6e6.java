package com.aliyun.liveshift.bean;

/**
 * Holds the number read by _u6e2u6e4u6e5u6e5.
 */
public class _u6e4u6e4u6e6u6e6 {
    public static int _۟۠۠ۡ;
}
