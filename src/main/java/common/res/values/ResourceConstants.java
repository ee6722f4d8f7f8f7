package common.res.values;

/**
 * Holds the number read by ScreenLayoutStringDecoder.
 */
public class ResourceConstants {
    /**
     * Starts at 0. Public and non-final.
     */
    public static int mask;
}
