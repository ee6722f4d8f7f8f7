package me.jessyan.autosize;

/**
 * Holds the number read by ImageOptionsHelper, StringCodec, _u6dfu6dfu6e8u6e6u6e0, _u6dfu6e3u6e8u6e0u6df, _u6e2u6e7u6e3u6e7.
 */
public class _u6dfu6e5u6e5u6e5u6e8 {
    public static int _ۣ۟ۡۨۥ;

    public static int _ۨ۟ۥ۠() {
        return 0;
    }
}
