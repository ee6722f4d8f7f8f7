package app.media;

/**
 * The server's base addresses. They come from the setting app.server, which points at this
 * machine unless it is set.
 */
public class AppConstants {

    /**
     * Read once when the class loads. Setting the property afterwards has no effect.
     */
    public static String serverAddress = System.getProperty("app.server", "http://localhost:8080/");
    /**
     * These copies are taken at class load, so assigning serverAddress later leaves them
     * unchanged.
     */
    public static String tokenPath = serverAddress;
    public static String logPath = serverAddress;
    public static String pathSecondary = serverAddress;
    public static String pathTertiary = serverAddress;
    public static String pathQuaternary = serverAddress;
    public static String pathSeptenary = serverAddress;
    public static String pathUndenary = serverAddress;
}
