package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapBlurTest {

    // left half black, right half white
    private static Bitmap halves() {
        // 20 by 4 pixels: black for x below 10, white from 10 on.
        Bitmap bitmap = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 4; y++) {
                bitmap.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void softensAnEdgeOnlyWithinTheRadius() {
        Bitmap source = halves();
        // With false, a new bitmap is returned and the source is left alone.
        Bitmap blurred = BitmapBlur.blur(source, 2, false);
        assertNotSame(source, blurred);
        // Pixel 9 of the source is still pure black after the blur.
        assertEquals(Color.BLACK, source.getPixel(9, 0));
        int edge = Color.red(blurred.getPixel(9, 1));
        // Pixel 9 sits one step from the edge, within radius 2, so it turns grey.
        assertTrue(edge > 0 && edge < 255);
        // x = 2 is 8 pixels from the first white one, outside radius 2.
        assertEquals(Color.BLACK, blurred.getPixel(2, 1));
        // x = 17 is 8 pixels from the last black one, so it stays white.
        assertEquals(Color.WHITE, blurred.getPixel(17, 1));
    }

    @Test
    public void blursAMutableSourceInPlaceWhenAllowed() {
        Bitmap source = halves();
        // With true and a mutable source, the same object comes back.
        assertSame(source, BitmapBlur.blur(source, 7, true));
        // The source itself now holds the softened edge.
        int edge = Color.red(source.getPixel(9, 0));
        assertTrue(edge > 0 && edge < 255);
    }
}
