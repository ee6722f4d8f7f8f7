package app.resources2;

/**
 * Holds the number read by ResourceConstants.
 */
public class ResourceFlags {
    /**
     * Always returns 0.
     */
    public static int level() {
        return 0;
    }
}
