package data.core.access.config;

/**
 * Holds the number read by com.google.android.exoplayer2.metadata.id3.StringDecoder.
 */
public class ConfigHelper {
    /**
     * Zero by default. Public static field, writable anywhere.
     */
    public static int key;
}
