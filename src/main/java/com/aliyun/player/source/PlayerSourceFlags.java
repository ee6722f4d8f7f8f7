package com.aliyun.player.source;

/**
 * Holds the number read by HexStringCodec.
 */
public class PlayerSourceFlags {
    /**
     * This is a static field that is never initialised here, so it reads 0 until some code assigns
     * it.
     */
    public static int mask;
}
