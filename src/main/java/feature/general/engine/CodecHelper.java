package feature.general.engine;

/**
 * Holds the number read by com.google.android.exoplayer2.metadata.id3.StringCodec.
 */
public class CodecHelper {
    /**
     * Value 0 until assigned. Static, so shared process-wide.
     */
    public static int key;
}
