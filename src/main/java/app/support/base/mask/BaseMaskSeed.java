package app.support.base.mask;

/**
 * Holds the number read by HexXorDecoderA.
 */
public class BaseMaskSeed {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int seed;
}
