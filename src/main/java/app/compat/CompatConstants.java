package app.compat;

/**
 * Holds the number read by ByteXorDecoder.
 */
public class CompatConstants {
    /**
     * It is 0 until assigned, as with any int field.
     */
    public static int seed;
}
