package com.nostra13.universalimageloader.core.imageaware;

/**
 * Holds the number read by AppContextProvider.
 */
public class _u6e8u6e3u6e3u6e3 {
    public static int _ۨۨۧۢ() {
        return 0;
    }
}
