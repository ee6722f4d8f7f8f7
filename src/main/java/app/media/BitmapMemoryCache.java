package app.media;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The process's in-memory bitmap cache, keyed by name. It holds up to an eighth of the memory the
 * VM may use and drops the least recently used bitmaps first.
 */
public class BitmapMemoryCache {
    private static BitmapMemoryCache instance;

    private final LruCache<String, Bitmap> cache;

    BitmapMemoryCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are counted in bytes, so maxBytes is a byte budget, not a count of
                // bitmaps.
                return value.getByteCount();
            }
        };
    }

    public static synchronized BitmapMemoryCache getInstance() {
        if (instance == null) {
            // For example, a 256 MB heap limit gives a 32 MB cache.
            instance = new BitmapMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
        }
        return instance;
    }

    public Bitmap get(String key) {
        // Returns null when the key was never stored or has been evicted.
        return cache.get(key);
    }

    // A null bitmap (a file that could not be decoded) is not kept
    public void put(String key, Bitmap bitmap) {
        if (bitmap != null) {
            // A second put under the same key replaces the earlier bitmap.
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
