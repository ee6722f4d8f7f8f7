package b.e.k;

/**
 * Holds the number read by _u6e4u6e0u6e6u6e4.
 */
public class _u6dfu6e0u6e7u6e5u6e1 {
    public static int _ۤۤ۠ۡ;
}
