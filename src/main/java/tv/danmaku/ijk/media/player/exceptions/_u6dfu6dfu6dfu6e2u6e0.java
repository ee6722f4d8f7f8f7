package tv.danmaku.ijk.media.player.exceptions;

/**
 * Holds the number read by StringCodec.
 */
public class _u6dfu6dfu6dfu6e2u6e0 {
    public static int _۟ۦ۟ۤۧ;
}
