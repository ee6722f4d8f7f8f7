package f.g0.m;

/**
 * Holds the number read by _u6dfu6e0u6e3u6e2u6e4.
 */
public class _u6dfu6e0u6e4u6e2 {
    public static int _ۣۡۡۦ;
}
