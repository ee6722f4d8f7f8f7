/*
 * Holds small int index constants and int arrays of attribute ids, all declared as static final
 * fields.
 */
package app.ui;

/**
 * R.styleable 常量
 */
public final class StyleableIds {
    /**
     * These are compile-time constants, so they are inlined into the classes that use them, and a
     * change here needs those classes rebuilt.
     */
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int indexThird = 2;
    public static final int valueFirst = 0;
    public static final int valueSecond = 1;

    /**
     * Only the array references are final. Any code can still overwrite an element, and the change
     * is then seen by every reader.
     */
    public static final int[] attrIdsA = {16843173, 16843551, 2130968617};
    public static final int[] attrIdsB = {2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716};
    public static final int[] attrIdsC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968708, 2130968717, 2130968718, 2130968719, 2130968879};
    public static final int[] attrIdsD = {16842755, 16842960, 16842961};
    public static final int[] attrIdsH = {16842755, 16842961};
    public static final int[] attrIdsK = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrIdsL = {16843173, 16844052};
}
