package xyz.doikki.videoplayer.controller;

/**
 * Holds the number read by HexXorStringDecoder.
 */
public class HexXorMaskSeed {
    /**
     * Starts at 0 and stays so until reassigned.
     */
    public static int seed;
}
