package com.nostra13.universalimageloader.core.imageaware;

/**
 * Holds the number read by HexXorDecoderD.
 */
public class _u6dfu6e3u6e1u6e4u6df {
    public static int _۟ۥۣۧۥ() {
        return 0;
    }
}
