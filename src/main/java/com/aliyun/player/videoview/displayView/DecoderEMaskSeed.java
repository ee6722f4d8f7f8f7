package com.aliyun.player.videoview.displayView;

/**
 * Holds the number read by HexXorDecoderE.
 */
public class DecoderEMaskSeed {
    /**
     * This is a static field that is never initialised here, so it reads 0 until some code assigns
     * it.
     */
    public static int seed;
}
