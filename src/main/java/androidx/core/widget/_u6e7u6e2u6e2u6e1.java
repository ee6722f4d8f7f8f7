package androidx.core.widget;

/**
 * Holds the number read by DeviceStringDecoder.
 */
public class _u6e7u6e2u6e2u6e1 {
    public static int _ۣ۟ۧۧ() {
        return 0;
    }
}
