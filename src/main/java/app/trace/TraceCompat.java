/*
 * Wraps platform tracing: section begin and end go to TraceApi18 on API 18 and above and do
 * nothing below it. isTraceEnabled falls back to isTraceEnabledReflect, which looks up a static
 * long field and a method on Trace by names rebuilt from encodedStrings and caches both in static
 * fields. Reflection failures other than invocation errors are logged rather than thrown.
 */
package app.trace;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TraceCompat {
    private static Method isEnabledMethod;
    /**
     * Packs several strings as XORed shorts; decode picks each one out by its start and end
     * offsets and its own key.
     */
    private static short[] encodedStrings = new short[]{3818, 3793, 3806, 3805, 3795, 3802, 3743, 3787, 3792, 3743, 3804, 3806, 3795, 3795,
            3743, 7260, 7178, 7189, 7197, 7260, 7182, 7193, 7194, 7184, 7193, 7199, 7176, 7189, 7187, 7186, 6972, 6938,
            6921, 6923, 6925, 4457, 4467, 4436, 4449, 4455, 4421, 4462, 4449, 4450, 4460, 4453, 4452, 7767, 7761, 7746,
            7744, 7750, 7772, 7767, 7746, 7748, 7772, 7746, 7763, 7763};
    private static long traceFlag;

    // XORs the shorts between start and end with the key to rebuild a string
    private static String decode(int start, int end, int key) {
        // end is exclusive, so decode(0, 15, key) reads indexes 0 to 14 and returns 15 characters.
        char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ret[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(ret);
    }

    public static void traceBegin(String sectionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            TraceApi18.begin(sectionName);
        }
    }

    public static void traceEnd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            TraceApi18.end();
        }
    }

    private static void logTraceFailure(String methodName, Exception e) {
        // An exception thrown by the invoked method is rethrown: a RuntimeException cause as is,
        // any other cause wrapped in a new RuntimeException.
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        }
        String log = decode(0, 15, 3775) + methodName + decode(15, 30, 7292);
        Log.v(decode(30, 35, 7016), log, e);
    }

    @SuppressLint({"NewApi"})
    public static boolean isTraceEnabled() {
        try {
            // Once isEnabledMethod is non-null this check is skipped, and every later call takes
            // the reflective path.
            if (TraceCompat.isEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
            // fall back to the reflective lookup below
        }
        return isTraceEnabledReflect();
    }

    private static boolean isTraceEnabledReflect() {
        String methodName = decode(35, 47, 4352);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                if (TraceCompat.isEnabledMethod == null) {
                    // The field is read before the method is looked up, so if either lookup fails
                    // the method stays null and both lookups run again on the next call.
                    TraceCompat.traceFlag = Trace.class.getField(decode(47, 60, 7683)).getLong(null);
                    TraceCompat.isEnabledMethod = Trace.class.getMethod(methodName, Long.TYPE);
                }
                // The cached flag is passed as the method's long argument, and the Boolean result
                // is unboxed.
                return (Boolean) TraceCompat.isEnabledMethod.invoke(null, TraceCompat.traceFlag);
            } catch (Exception e) {
                logTraceFailure(methodName, e);
            }
        }
        return false;
    }
}
