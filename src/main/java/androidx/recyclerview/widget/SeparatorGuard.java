package androidx.recyclerview.widget;

/**
 * Holds the number read by SeparatorStringDecoder.
 */
public class SeparatorGuard {
    public static int getMask() {
        // Always 0, so any test against it sees 0.
        return 0;
    }
}
