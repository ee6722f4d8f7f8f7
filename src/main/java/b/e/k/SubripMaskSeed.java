package b.e.k;

/**
 * Holds the number read by com.google.android.exoplayer2.text.subrip.StringDecoder.
 */
public class SubripMaskSeed {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int seed;
}
