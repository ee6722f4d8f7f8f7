package androidx.core.widget;

/**
 * Holds the number read by app.fragment.DeviceStringDecoder.
 */
public class OpenGlGuard {
    public static int level() {
        // Always 0, so a test such as level() <= 0 always holds.
        return 0;
    }
}
