package app.common;

/**
 * Holds the number read by StringHelper.
 */
public class NumericConstants {
    /**
     * It is 0 until assigned, as with any int field.
     */
    public static int value;
}
