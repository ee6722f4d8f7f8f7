package support.config.core.guard;

/**
 * Holds the number read by _u6dfu6e1u6e6u6dfu6e1.
 */
public class GuardState {
    public static int getLevel() {
        return 0;
    }
}
