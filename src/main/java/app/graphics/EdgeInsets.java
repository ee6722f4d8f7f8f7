/*
 * Immutable four-sided inset value with a private constructor, so callers go through of, which
 * hands back the shared NONE for all-zero sides. union takes the larger value per side, fromRect
 * and toInsets convert from and to platform types, and equals, hashCode and toString all work from
 * the same four fields, with toString assembling its text from fragments produced by decodeString.
 */
package app.graphics;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    private static short[] encodedStrings = {
        17859,17892,17913,17903,17918,17913,17905,17894,17903,17900,17918,17847,23017,23013,22961,22954,22965,23032,22633,22629,22583,
        22572,22562,22573,22577,22648,17595,17591,17653,17656,17635,17635,17656,17658,17578
    };
    /**
     * Built with the constructor rather than of, because of would return NONE itself, which is
     * still null while this initializer runs.
     */
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    private static String decodeString(int start, int end, final int key) {
        final char[] string = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            string[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(string);
    }

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value per side, so the result covers both inputs; for example (4,0,0,8) and
     * (2,6,0,3) give (4,6,0,8). A null argument throws NullPointerException.
     */
    public static EdgeInsets union(final EdgeInsets a, final EdgeInsets b) {
        return EdgeInsets.of(
            Math.max(a.left, b.left),
            Math.max(a.top, b.top),
            Math.max(a.right, b.right),
            Math.max(a.bottom, b.bottom)
        );
    }

    public static EdgeInsets of(final int left, final int top, final int right, final int bottom) {
        // All-zero sides reuse the shared NONE instead of allocating a new instance.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EdgeInsets.NONE;
        } else {
            return new EdgeInsets(left, top, right, bottom);
        }
    }

    /**
     * Copies the Rect's four coordinates unchanged into the four sides.
     */
    public static EdgeInsets fromRect(final Rect rect) {
        return EdgeInsets.of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EdgeInsets other = (EdgeInsets) o;
        return bottom == other.bottom && left == other.left && right == other.right && top == other.top;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined with the usual 31 multiplier, so equal insets
        // hash alike.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return decodeString(0,12,17802)+left+decodeString(12,18,22981)+top+decodeString(18,26,22597)+right+decodeString(26,35,17559)+bottom+"}";
    }
}
