package com.makeramen.roundedimageview;

/**
 * Holds the number read by StringDecoder.
 */
public class _u6dfu6e1u6e1u6e1u6e6 {
    public static int _۟ۧۧۢ۟;
}
