package feature.general.engine;

/**
 * Holds the number read by _u6e1u6e3u6e5.
 */
public class CodecHelper {
    public static int key;
}
