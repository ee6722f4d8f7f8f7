/*
 * Reads attribute values from a TypedArray only when the XML parser shows the attribute is
 * present, and otherwise returns the caller's default or null. Every getter first calls j, which
 * asks the parser for the attribute in a namespace that $ rebuilds from the short table. The color
 * getters inspect the raw TypedValue. Color ints are wrapped directly, other values are passed on
 * as resource ids, and theme attribute references raise an exception. k chooses themed or unthemed
 * attribute lookup depending on whether a theme is given.
 */
package androidx.core.content.c;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class g_2 {
    /**
     * Slices of this table are rebuilt into strings by $, each slice with its own key.
     */
    private static short[] $ = {4879, 4904, 4896, 4901, 4908, 4909, 4969, 4925, 4902, 4969, 4923, 4908, 4922, 4902, 4901, 4927, 4908, 4969, 4904, 4925, 4925, 4923, 4896, 4907, 4924, 4925, 4908, 4969, 4904, 4925, 4969, 4896, 4903, 4909, 4908, 4913, 4969, 5185, 5211, 3598, 3602, 3602, 3606, 3676, 3657, 3657, 3605, 3589, 3598, 3587, 3595, 3591, 3605, 3656, 3591, 3592, 3586, 3604, 3593, 3599, 3586, 3656, 3589, 3593, 3595, 3657, 3591, 3606, 3597, 3657, 3604, 3587, 3605, 3657, 3591, 3592, 3586, 3604, 3593, 3599, 3586};

    // XORs the table entries from start to end with the key to rebuild a string
    private static String $(int start, int end, int key) {
        // start is inclusive and end exclusive, so $(37, 39, key) yields two characters.
        char[] cArr = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            cArr[index] = (char) ($[start + index] ^ key);
        }
        return new String(cArr);
    }

    /**
     * A value the TypedArray could supply from a style is ignored when the parser lacks the
     * attribute.
     */
    public static boolean a(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, boolean defaultValue) {
        return !j(xmlPullParser, str) ? defaultValue : typedArray.getBoolean(i, defaultValue);
    }

    public static int b(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int defaultValue) {
        return !j(xmlPullParser, str) ? defaultValue : typedArray.getColor(i, defaultValue);
    }

    public static ColorStateList c(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        // Unlike the other getters there is no default here, so an absent attribute gives null.
        if (!j(xmlPullParser, str)) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        // An unresolved theme attribute reference cannot be turned into a color, so it fails
        // loudly.
        if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException($(0, 37, 4937) + i + $(37, 39, 5243) + typedValue);
        } else if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
            // Non-color values are treated as resource ids; getResourceId falls back to 0 if none
            // is stored.
            return a_2.c(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
        } else {
            return d(typedValue);
        }
    }

    private static ColorStateList d(TypedValue typedValue) {
        return ColorStateList.valueOf(typedValue.data);
    }

    /**
     * defaultColor is used both when the attribute is absent and when b_2.g returns null.
     */
    public static b_2 e(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i, int defaultColor) {
        if (j(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
                b_2 complexColor = b_2.g(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
                if (complexColor != null) {
                    return complexColor;
                }
            } else {
                // Inline color ints skip the resource lookup.
                return b_2.b(typedValue.data);
            }
        }
        return b_2.b(defaultColor);
    }

    public static float f(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, float f) {
        return !j(xmlPullParser, str) ? f : typedArray.getFloat(i, f);
    }

    public static int g(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int defaultValue) {
        return !j(xmlPullParser, str) ? defaultValue : typedArray.getInt(i, defaultValue);
    }

    public static int h(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int defaultValue) {
        return !j(xmlPullParser, str) ? defaultValue : typedArray.getResourceId(i, defaultValue);
    }

    public static String i(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        return !j(xmlPullParser, str) ? null : typedArray.getString(i);
    }

    // true if the parser has a value for the named attribute
    public static boolean j(XmlPullParser xmlPullParser, String str) {
        // The namespace comes from table entries 39 through 80, with 81 excluded.
        return xmlPullParser.getAttributeValue($(39, 81, 3686), str) != null;
    }

    public static TypedArray k(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // With no theme, obtainAttributes skips theme styling; otherwise default style attribute
        // and resource are both 0.
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static TypedValue l(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        // peekValue can also return null when the index holds no value.
        return !j(xmlPullParser, str) ? null : typedArray.peekValue(i);
    }
}
