package common.compat.base.state;

/**
 * Holds the number read by UuidStringDecoder.
 */
public class CompatConstants {
    /**
     * Always returns 0, so a sign test sees zero.
     */
    public static int getState() {
        return 0;
    }
}
