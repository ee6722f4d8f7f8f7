package com.nostra13.universalimageloader.core.imageaware;

/**
 * Holds the number read by HexXorDecoderD.
 */
public class ToStringGuard {
    /**
     * Constant 0 result: any "less than zero" test is false.
     */
    public static int level() {
        return 0;
    }
}
