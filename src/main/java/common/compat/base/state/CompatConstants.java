package common.compat.base.state;

/**
 * Holds the number read by u6e6u6e6u6e8u6e6.
 */
public class CompatConstants {
    public static int getState() {
        return 0;
    }
}
