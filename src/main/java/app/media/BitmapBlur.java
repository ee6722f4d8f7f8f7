package app.media;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur run across the rows and then down the columns.
 */
public class BitmapBlur {

    /**
     * @param radius how many pixels on each side are averaged into a pixel; below 1 nothing changes
     * @param canReuseInBitmap whether a mutable source may be blurred in place instead of in a copy
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // When reuse is allowed and the source is mutable, the source itself is changed and
        // returned.
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // One scratch buffer sized for the longer side serves both the row and the column pass.
        int[] line = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius, line);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius, line);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Replaces each of the n pixels from start, step apart, by the mean of the window of
    // 2 * radius + 1 pixels around it, the edge pixels repeated past the ends
    private static void blurLine(int[] pixels, int start, int step, int n, int radius, int[] line) {
        for (int i = 0; i < n; i++) {
            line[i] = pixels[start + i * step];
        }
        // For example, radius 2 averages 5 pixels.
        int window = 2 * radius + 1;
        int[] sum = new int[4];
        // Seeds the sum with the window around pixel 0. Positions before 0 repeat the first pixel,
        // so radius 1 sums line[0] twice plus line[1].
        for (int i = -radius; i <= radius; i++) {
            add(sum, line[clamp(i, n)], 1);
        }
        for (int i = 0; i < n; i++) {
            // Each channel mean stays within 0 to 255, so shifting rebuilds one ARGB int. Integer
            // division rounds down.
            pixels[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16
                    | (sum[2] / window) << 8 | (sum[3] / window);
            // Slides the window by adding the pixel entering at i+radius+1 and removing the one
            // leaving at i-radius.
            add(sum, line[clamp(i + radius + 1, n)], 1);
            add(sum, line[clamp(i - radius, n)], -1);
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // >>> keeps alpha positive. For example, 0xFF000000 >>> 24 is 255, while >> would give -1.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }

    private static int clamp(int i, int n) {
        // n must be at least 1, or n - 1 becomes -1.
        return i < 0 ? 0 : Math.min(i, n - 1);
    }
}
