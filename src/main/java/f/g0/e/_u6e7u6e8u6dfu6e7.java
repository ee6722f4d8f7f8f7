package f.g0.e;

/**
 * Holds the number read by _u6dfu6e0u6e3u6e2u6e4.
 */
public class _u6e7u6e8u6dfu6e7 {
    public static int _ۣ۟۠۟۠() {
        return 0;
    }
}
