package common.support.flags;

/**
 * Holds the number read by CompatConstants.
 */
public class FlagStore {
    /**
     * Defaults to 0 until some class assigns it.
     */
    public static int seed;
}
