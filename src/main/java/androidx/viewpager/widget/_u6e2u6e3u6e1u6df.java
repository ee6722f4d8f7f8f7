package androidx.viewpager.widget;

/**
 * Holds the number read by _u6e0u6e6u6e0u6e6.
 */
public class _u6e2u6e3u6e1u6df {
    public static int key;
}
