package com.aliyun.liveshift;

/**
 * Holds the number read by StorageUtils.
 */
public class ExternalDirGuard {
    /**
     * Always returns 0.
     */
    public static int level() {
        return 0;
    }
}
