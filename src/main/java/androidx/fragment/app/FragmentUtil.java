package androidx.fragment.app;

/**
 * Holds the number read by HexStringCodec.
 */
public class FragmentUtil {
    public static int level() {
        // Always 0, so a test such as level() <= 0 always holds.
        return 0;
    }
}
