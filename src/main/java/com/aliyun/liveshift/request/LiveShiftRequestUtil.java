package com.aliyun.liveshift.request;

/**
 * Holds the number read by HexStringCodec.
 */
public class LiveShiftRequestUtil {
    /**
     * Always returns 0.
     */
    public static int level() {
        return 0;
    }
}
