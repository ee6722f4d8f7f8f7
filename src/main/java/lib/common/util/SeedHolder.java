package lib.common.util;

/**
 * Holds the number read by StringCodec.
 */
public class SeedHolder {
    /**
     * Zero by default. Any class may overwrite it.
     */
    public static int seed;
}
