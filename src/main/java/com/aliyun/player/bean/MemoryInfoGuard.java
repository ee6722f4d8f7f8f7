package com.aliyun.player.bean;

/**
 * Holds the number read by CacheStringDecoder.
 */
public class MemoryInfoGuard {
    /**
     * Always returns 0, so a caller testing level() > 0 always takes its false branch.
     */
    public static int level() {
        return 0;
    }
}
