package e.d.a;

/**
 * Holds the number read by StringDecoder.
 */
public class _u6e2u6e6u6e4u6df {
    public static int _۟ۦۡ۟ۤ;
}
