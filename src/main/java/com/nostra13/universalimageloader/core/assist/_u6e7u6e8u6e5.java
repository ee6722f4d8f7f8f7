package com.nostra13.universalimageloader.core.assist;

/**
 * Holds the number read by _u6e4u6dfu6dfu6e6.
 */
public class _u6e7u6e8u6e5 {
    public static int _۟ۡۧۥۡ;
}
