package com.umeng.common.net;

/**
 * Holds the number read by StringCodec.
 */
public class _u6dfu6e5u6dfu6e3u6e3 {
    public static int _۟ۤۦۧۧ() {
        return 0;
    }
}
