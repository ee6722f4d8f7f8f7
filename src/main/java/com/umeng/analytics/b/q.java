/*
 * Reads two per-uid counters through reflection and reports how much each has grown since the last
 * reading. b() loads a class by name, finds two static methods that take an int, and calls them
 * with the app's uid. a() saves the new readings in m as the baseline before it computes deltas,
 * so each successful read moves the baseline. Any exception on the way is logged and gives null.
 */
package com.umeng.analytics.b;

import android.content.Context;

import com.umeng.analytics.d.y;
import com.umeng.common.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class q {

    private static short[] $ = {6353, 6363, 6337, 6343, 872, 877, 873, 879, 5836, 5870, 5859, 5858, 5869, 5864, 5858, 5866, 5824, 5862, 5860, 5871, 5877, 7814, 7825, 7838, 7893, 7833, 7824, 7814, 7814, 7893, 7809, 7837, 7828, 7835, 7893, 7879, 7899, 7879, 7893, 7837, 7828, 7814, 7893, 7826, 7824, 7809, 7893, 7835, 7834, 7893, 7809, 7815, 7828, 7827, 7827, 7836, 7830, 1317, 1322, 1312, 1334, 1323, 1325, 1312, 1386, 1322, 1313, 1328, 1386, 1296, 1334, 1317, 1314, 1314, 1325, 1319, 1303, 1328, 1317, 1328, 1335, 6246, 6244, 6261, 6228, 6248, 6245, 6227, 6265, 6211, 6264, 6261, 6244, 6258, 3528, 3530, 3547, 3578, 3526, 3531, 3579, 3543, 3565, 3542, 3547, 3530, 3548, 6768, 6773, 6769, 6775, 6961, 6971, 6945, 6951};

    private static String a = $(107, 111, 6661);
    private static String b = $(111, 115, 6997);

    // Difference between the current counters and the stored ones; null when unavailable.
    public static y a(Context context) {
        String firstKey = $(0, 4, 6325);
        String secondKey = $(4, 8, 797);
        try {
            y diff = new y();
            long[] counters = b(context);

            // If b() returned null, indexing throws, and the catch block turns that into null.
            if (counters[0] > 0 && counters[1] > 0) {
                m prefs = m.a(context);
                long previousSecond = prefs.a(secondKey, -1L);
                long previousFirst = prefs.a(firstKey, -1L);
                // The new readings are saved before anything is checked, so the first call only
                // seeds the baseline and returns null.
                prefs.a()
                        .a(secondKey, counters[1])
                        .a(firstKey, counters[0])
                        .b();

                // -1L is the default for a missing key, so a missing baseline fails this check.
                if (previousSecond > 0 && previousFirst > 0) {
                    // For example, a stored 1000 and a current 1500 give a delta of 500.
                    counters[0] -= previousFirst;
                    counters[1] -= previousSecond;

                    // A delta of zero or below gives null, for example a stored 1500 and a current
                    // 200, while the baseline is already 200.
                    if (counters[0] > 0 && counters[1] > 0) {
                        diff.c((int) counters[0]);
                        diff.a((int) counters[1]);
                        return diff;
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            Log.e($(8, 21, 5761), $(21, 57, 7925));
            return null;
        }
    }

    public static long[] b(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName($(57, 81, 1348));

        Class<?> paramType;
        // Both getters are looked up with a single primitive int parameter.
        Method firstGetter = clazz.getMethod($(81, 94, 6145), paramType = Integer.TYPE);
        Method secondGetter = clazz.getMethod($(94, 107, 3503), paramType);

        int uid = context.getApplicationInfo().uid;
        // A uid of -1 gives null, which a() reaches as an exception and returns null.
        if (uid == -1) return null;

        // The null receiver calls the method as static, and the boxed Long result is unboxed.
        long first = (Long) firstGetter.invoke(null, uid);
        long second = (Long) secondGetter.invoke(null, uid);
        return new long[]{first, second};
    }

    private static String $(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (($[start + i] ^ key) & 65535);
        }
        return new String(cArr);
    }
}
