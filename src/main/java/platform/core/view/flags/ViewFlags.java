package platform.core.view.flags;

/**
 * Holds the number read by AppContextProvider.
 */
public class ViewFlags {
    /**
     * Int field, 0 until some class assigns it.
     */
    public static int seed;
}
