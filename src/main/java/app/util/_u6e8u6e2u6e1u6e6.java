package app.util;

/**
 * Holds the number read by _u6dfu6e4u6e0u6e5u6e2.
 */
public class _u6e8u6e2u6e1u6e6 {
    public static int _۟۠ۡۢۧ;
}
