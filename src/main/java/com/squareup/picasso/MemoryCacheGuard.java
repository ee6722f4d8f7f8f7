package com.squareup.picasso;

/**
 * Holds the number read by ImageCacheConfig.
 */
public class MemoryCacheGuard {
    /**
     * Returns 0 on every call, so the value is never negative.
     */
    public static int level() {
        return 0;
    }
}
