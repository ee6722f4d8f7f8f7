/*
 * Combines ARGB colors and rewrites their alpha byte: blendColors merges the two alphas with
 * screenAlpha, then averages each color channel through blendChannel, weighted by each input's
 * alpha; withAlpha swaps in a new top byte after a range check.
 */
package app.graphics;

import android.graphics.Color;

public final class ColorUtils {
    private static short[] encodedStrings = {
        3051,3046,3066,3042,3051,2986,3047,3071,3065,3070,2986,3048,3055,2986,3048,3055,3070,3069,
        3055,3055,3044,2986,3002,2986,3051,3044,3054,2986,3000,3007,3007,2980
    };
    private static final ThreadLocal<double[]> scratchBuffer = new ThreadLocal<>();

    private static String decodeString(int start, int end, final int key) {
        final char[] string = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            string[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(string);
    }

    private static int screenAlpha(int a, int b) {
        // Integer screen of two alphas that stays within 0..255; for example 128 and 128 give 255
        // - 127*127/255 = 255 - 63 = 192.
        return 255 - (255 - a) * (255 - b) / 255;
    }

    public static int blendColors(int bg, int fg) {
        int fgA = Color.alpha(fg);
        int bgA = Color.alpha(bg);
        int alpha = screenAlpha(bgA, fgA);
        return Color
            .argb(
                alpha,
                blendChannel(Color.red(bg), bgA, Color.red(fg), fgA, alpha),
                blendChannel(Color.green(bg), bgA, Color.green(fg), fgA, alpha),
                blendChannel(Color.blue(bg), bgA, Color.blue(fg), fgA, alpha)
            );
    }

    private static int blendChannel(int bg, int bgA, int fg, int fgA, int alpha) {
        // Both inputs are fully transparent, and returning early avoids dividing by zero.
        if (alpha == 0) {
            return 0;
        }
        // An opaque bg (bgA 255) zeroes the fg term and returns bg unchanged.
        return ((255 * bg * bgA) + (fg * fgA * (255 - bgA))) / (255 * alpha);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException(decodeString(0,32,2954));
        }
        return color & 0x00ffffff | (alpha << 24);
    }
}
