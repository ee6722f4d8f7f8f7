package com.nostra13.universalimageloader;

/**
 * Holds the number read by _u6dfu6e7u6e7u6e3u6e7.
 */
public class u6e5u6e1u6e1u6e2 {
    public static int key;
}
