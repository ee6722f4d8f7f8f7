package app.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapMemoryCacheTest {

    /**
     * Every bitmap made here has the same byte count.
     */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void dropsTheLeastRecentlyUsedBitmapWhenFull() {
        Bitmap first = bitmap();
        int size = first.getByteCount();
        // Room for exactly two bitmaps.
        BitmapMemoryCache cache = new BitmapMemoryCache(2 * size);
        cache.put("a", first);
        cache.put("b", bitmap());
        // This read makes "a" the most recently used, so "b" becomes the eldest.
        assertSame(first, cache.get("a"));
        // A third bitmap overflows the limit and evicts "b", not "a".
        cache.put("c", bitmap());
        assertNull(cache.get("b"));
        assertSame(first, cache.get("a"));
        assertNotNull(cache.get("c"));
        cache.clear();
        // After clear, nothing is returned.
        assertNull(cache.get("a"));
    }

    @Test
    public void keepsNoBitmapThatCouldNotBeDecoded() {
        BitmapMemoryCache cache = new BitmapMemoryCache(1 << 20);
        // A null bitmap is accepted without throwing and not stored.
        cache.put("missing", null);
        assertNull(cache.get("missing"));
    }
}
