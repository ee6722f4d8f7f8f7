package f.g0.m;

/**
 * Holds the number read by ProcessingOrderStringDecoder.
 */
public class ProcessingOrderMaskSeed {
    /**
     * Defaults to 0 and is public and mutable.
     */
    public static int seed;
}
