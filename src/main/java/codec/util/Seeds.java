package codec.util;

/**
 * Holds the number read by AppUtils.
 */
public class Seeds {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int seed;
}
