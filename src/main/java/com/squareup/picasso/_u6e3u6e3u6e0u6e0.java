package com.squareup.picasso;

/**
 * Holds the number read by ImageCacheConfig.
 */
public class _u6e3u6e3u6e0u6e0 {
    public static int _۟ۤۢ۠ۡ() {
        return 0;
    }
}
