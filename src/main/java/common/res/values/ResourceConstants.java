package common.res.values;

/**
 * Holds the number read by _u6dfu6e1u6e6u6dfu6e1.
 */
public class ResourceConstants {
    public static int mask;
}
