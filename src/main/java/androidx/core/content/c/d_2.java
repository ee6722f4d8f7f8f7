package androidx.core.content.c;

import android.content.res.Resources;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Inflates a gradient element into a Shader. AndroidX core does this work in a class it keeps to
 * its own package, so the call is handed on to it by reflection.
 */
final class d_2 {
    private d_2() {
    }

    static Shader b(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        try {
            // The class and the method are looked up on each call. They must exist with exactly
            // these parameter types, or the lookup fails into IllegalStateException.
            Method inflate = Class.forName("androidx.core.content.res.GradientColorInflaterCompat")
                    .getDeclaredMethod("createFromXmlInner", Resources.class, XmlPullParser.class,
                            AttributeSet.class, Resources.Theme.class);
            // The target is not public, so invoke would throw IllegalAccessException without this.
            inflate.setAccessible(true);
            // The receiver is null because the method is static.
            return (Shader) inflate.invoke(null, resources, parser, attrs, theme);
        } catch (InvocationTargetException e) {
            // The two checked types the caller declares are rethrown unwrapped. Any other cause is
            // wrapped unchecked.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof XmlPullParserException) {
                throw (XmlPullParserException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
