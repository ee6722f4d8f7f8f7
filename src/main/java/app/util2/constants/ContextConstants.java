package app.util2.constants;

/**
 * Holds the number read by _u6dfu6e2u6e4u6e7.
 */
public class ContextConstants {
    public static int seed;
}
