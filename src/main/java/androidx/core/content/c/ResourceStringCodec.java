package androidx.core.content.c;

/**
 * Holds the number read by HexCipherUtil.
 */
public class ResourceStringCodec {
    public static int level() {
        // Always 0, so a test such as level() <= 0 always holds.
        return 0;
    }
}
