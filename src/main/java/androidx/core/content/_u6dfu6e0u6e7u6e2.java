package androidx.core.content;

/**
 * Holds the number read by _u6dfu6e4u6e4u6e4u6e2.
 */
public class _u6dfu6e0u6e7u6e2 {
    public static int _۟ۤ۟ۦۤ;
}
