package tv.danmaku.ijk.media.player.exceptions;

/**
 * Holds the number read by app.text.codec.StringCodec.
 */
public class TextCodecMaskSeed {
    /**
     * Defaults to 0. Public, static and writable.
     */
    public static int seed;
}
