package app.constants;

/**
 * Holds the number read by ImageOptionsHelper.
 */
public class XorConstants {
    /**
     * It is 0 until assigned, as with any int field.
     */
    public static int seed;
}
