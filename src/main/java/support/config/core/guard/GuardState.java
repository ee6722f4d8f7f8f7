package support.config.core.guard;

/**
 * Holds the number read by ScreenLayoutStringDecoder.
 */
public class GuardState {
    /**
     * Always returns 0, whatever other fields hold.
     */
    public static int getLevel() {
        return 0;
    }
}
