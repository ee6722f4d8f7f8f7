/*
 * Resolves color state lists for a context. On API 23 and above it defers to the platform. Below
 * that it checks a per-context cache keyed by resource id, inflates the XML with the context theme
 * on a miss, stores the result with the current configuration, and otherwise falls back to
 * ContextCompat. A cached entry is dropped once the configuration no longer equals the one it was
 * stored under. Drawables go straight to ResourceManagerInternal.
 */
package app.resources.tint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class TintResources {

    // Cached color list with the configuration it was loaded under
    private static class CacheEntry {
        final ColorStateList colors;
        /**
         * getCachedColor compares this against the context's current configuration with equals.
         */
        final Configuration configuration;

        CacheEntry(ColorStateList colors, Configuration configuration) {
            this.colors = colors;
            this.configuration = configuration;
        }
    }

    /**
     * One TypedValue per thread lets isColorResource reuse an instance without sharing it across
     * threads.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * Weak keys let a context's cache go once the context is unreachable; each SparseArray maps a
     * resource id to its entry, and every access holds cacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorCache = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();

    // Encoded log strings
    private static short[] encodedStrings = new short[] { 5935, 5918, 5918, 5933, 5889, 5891, 5918, 5903, 5914, 5948,
            5899, 5917, 5889, 5915, 5916, 5901, 5899, 5917, 8679, 8640, 8648, 8653, 8644, 8645, 8577, 8661, 8654, 8577,
            8648, 8655, 8647, 8653, 8640, 8661, 8644, 8577, 8674, 8654, 8653, 8654, 8659, 8690, 8661, 8640, 8661, 8644,
            8685, 8648, 8658, 8661, 8589, 8577, 8653, 8644, 8640, 8663, 8648, 8655, 8646, 8577, 8648, 8661, 8577, 8661,
            8654, 8577, 8661, 8649, 8644, 8577, 8647, 8659, 8640, 8652, 8644, 8662, 8654, 8659, 8650 };

    /**
     * Decodes encodedStrings from start inclusive to end exclusive, XORing each value with mask;
     * end must not be below start or exceed the array length.
     */
    private static String decodeChars(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static void cacheColor(Context context, int id, ColorStateList colors) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> contextCache = colorCache.get(context);
            if (contextCache == null) {
                contextCache = new SparseArray<>();
                colorCache.put(context, contextCache);
            }
            // SparseArray.append falls back to put when id is not above the largest key, so an
            // existing entry for the same id is replaced.
            contextCache.append(id, new CacheEntry(colors, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColor(Context context, int id) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> contextCache = colorCache.get(context);
            // A context with no cache, or an empty one, yields null and sends the caller to
            // loading.
            if (contextCache == null || contextCache.size() <= 0) {
                return null;
            }
            CacheEntry entry = contextCache.get(id);
            if (entry != null) {
                // Invalidate if configuration changed
                if (entry.configuration.equals(context.getResources().getConfiguration())) {
                    return entry.colors;
                }
                // Removing the stale entry makes the caller reload and re-cache under the new
                // configuration.
                contextCache.remove(id);
            }
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        // API 23+: system handles theme-aware colors natively
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(id);
        }

        // Cache, then inflation, then compat: only a successful inflation is cached, and the
        // compat result is never stored.
        ColorStateList cached = getCachedColor(context, id);
        if (cached != null) {
            return cached;
        }

        // Null means the id is a plain color or the XML failed to parse.
        ColorStateList loaded = loadColorStateList(context, id);
        if (loaded != null) {
            cacheColor(context, id, loaded);
            return loaded;
        }

        // Fallback to compat library
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    private static TypedValue getTypedValue() {
        ThreadLocal<TypedValue> threadLocal = typedValueCache;
        TypedValue tv = threadLocal.get();
        // Created lazily on the first call in each thread.
        if (tv == null) {
            tv = new TypedValue();
            threadLocal.set(tv);
        }
        return tv;
    }

    private static ColorStateList loadColorStateList(Context context, int resId) {
        // Plain color values are not inflated from XML
        if (isColorResource(context, resId)) {
            return null;
        }

        Resources resources = context.getResources();
        // getXml sits outside the try, but an unknown id has already made getValue in
        // isColorResource throw Resources.NotFoundException to the caller.
        XmlResourceParser parser = resources.getXml(resId);

        try {
            return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
        } catch (Exception e) {
            // Logs the failure and returns null, so getColorStateList falls through to
            // ContextCompat.
            Log.e(decodeChars(0, 18, 5998), decodeChars(18, 79, 8609), e);
            return null;
        }
    }

    // True when the resource resolves to a color integer rather than an XML file
    private static boolean isColorResource(Context context, int resId) {
        android.content.res.Resources resources = context.getResources();
        TypedValue tv = getTypedValue();
        // Passing true resolves references, so an alias pointing at a color literal still counts
        // as a color.
        resources.getValue(resId, tv, true);
        // The range covers all four color integer formats: ARGB8, RGB8, ARGB4 and RGB4.
        return tv.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && tv.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
}
