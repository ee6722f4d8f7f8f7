package core.media.album.ui.widget;

/**
 * Holds the number read by StringCodec.
 */
public class WidgetGuard {
    /**
     * Returns 0 on every call, regardless of state.
     */
    public static int guardValue() {
        return 0;
    }
}
