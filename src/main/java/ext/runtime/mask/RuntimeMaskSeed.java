package ext.runtime.mask;

/**
 * Holds the number read by HexXorDecoderB.
 */
public class RuntimeMaskSeed {
    /**
     * Starts as 0. Any class may reassign it.
     */
    public static int seed;
}
