package androidx.recyclerview.widget;

/**
 * Holds the number read by StringCodec.
 */
public class _u6dfu6e5u6e8u6e0u6e7 {
    public static int _۟ۤۧ۟۠() {
        return 0;
    }
}
