package data.core.access.config;

/**
 * Holds the number read by _u6dfu6e0u6e3u6e6u6e2.
 */
public class ConfigHelper {
    public static int key;
}
