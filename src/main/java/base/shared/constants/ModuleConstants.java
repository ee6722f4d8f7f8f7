package base.shared.constants;

/**
 * Holds the number read by _u6dfu6e3u6e7u6e0u6e8.
 */
public class ModuleConstants {
    public static int VALUE;
}
