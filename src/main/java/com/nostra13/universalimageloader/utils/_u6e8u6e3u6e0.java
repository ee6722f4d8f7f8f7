package com.nostra13.universalimageloader.utils;

/**
 * Holds the number read by _u6dfu6e2u6e4u6dfu6e1.
 */
public class _u6e8u6e3u6e0 {
    public static int ۦ۟ۡ۟;
}
