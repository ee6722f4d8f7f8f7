package xyz.doikki.videoplayer.controller;

/**
 * Holds the number read by HexXorStringDecoder.
 */
public class _u6e3u6e4u6e5u6e4 {
    public static int _ۣ۟ۧۢۤ;
}
