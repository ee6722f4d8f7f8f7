package app.util;

/**
 * Holds the number read by com.google.android.exoplayer2.source.mediaparser.StringDecoder.
 */
public class MediaParserMaskSeed {
    /**
     * Not final; it is 0 until some code assigns it.
     */
    public static int seed;
}
