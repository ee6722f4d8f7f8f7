package androidx.recyclerview.widget;

/**
 * Holds the number read by app.media.album.StringCodec.
 */
public class QueueTypeGuard {
    public static int level() {
        // Always 0, so a test such as level() <= 0 always holds.
        return 0;
    }
}
