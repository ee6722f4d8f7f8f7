package androidx.viewpager.widget;

/**
 * Holds the number read by SeparatorStringDecoder.
 */
public class SeparatorMaskSeed {
    /**
     * It is 0 until assigned, as with any int field.
     */
    public static int key;
}
