package base.shared.constants;

/**
 * Holds the number read by HostnameStringDecoder.
 */
public class ModuleConstants {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int VALUE;
}
