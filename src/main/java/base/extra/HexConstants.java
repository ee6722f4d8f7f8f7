package base.extra;

/**
 * Holds the number read by HexCodec.
 */
public class HexConstants {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int value;
}
