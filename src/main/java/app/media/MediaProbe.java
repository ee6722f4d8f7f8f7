package app.media;

/**
 * The call that HexCipherUtil makes behind its gate; it has nothing to do.
 */
public class MediaProbe {
    /**
     * Does nothing and returns at once.
     */
    public static void run() {
    }
}
