package androidx.core.content;

/**
 * Holds the number read by com.google.android.exoplayer2.upstream.cache.StringDecoder.
 */
public class CacheMaskSeed {
    /**
     * It is 0 until something assigns it, as with any int field.
     */
    public static int seed;
}
