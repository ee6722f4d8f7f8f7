package app.util2.constants;

/**
 * Holds the number read by ContextStringDecoder.
 */
public class ContextConstants {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int seed;
}
