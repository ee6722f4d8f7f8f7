/*
 * Null-tolerant equality, plus varargs hashing through Arrays.hashCode.
 */
package app.util3;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectsCompat {
    public static boolean safeEquals(Object obj, Object obj2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(obj, obj2);
        }
        // Used below KitKat, with the same result: two nulls are equal, and a null first argument
        // equals only null.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static int hash(Object... objArr) {
        return Arrays.hashCode(objArr);
    }
}
