package app.text.codec.engine.check;

/**
 * Holds the number read by ReflectionHelper.
 */
public class CodecChecker {
    /**
     * Always returns 0, whatever state the app is in.
     */
    public static int check() {
        return 0;
    }
}
