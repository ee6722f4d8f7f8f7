package androidx.recyclerview.widget;

/**
 * Holds the number read by _u6e0u6e6u6e0u6e6.
 */
public class _u6e7u6e4u6e4 {
    public static int getMask() {
        return 0;
    }
}
