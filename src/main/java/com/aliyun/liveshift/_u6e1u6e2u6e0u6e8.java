package com.aliyun.liveshift;

/**
 * Holds the number read by StorageUtils.
 */
public class _u6e1u6e2u6e0u6e8 {
    public static int ۥۢۨ۟() {
        return 0;
    }
}
