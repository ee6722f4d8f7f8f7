package com.aliyun.player.videoview.displayView;

/**
 * Holds the number read by HexXorDecoderE.
 */
public class _u6e7u6e6u6e1u6e6 {
    public static int _۟ۦۨۤۨ;
}
