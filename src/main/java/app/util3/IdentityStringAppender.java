/*
 * Appends a short identity label for an object to the caller's StringBuilder: for a non-null
 * object its simple class name, an opening brace and its identity hash in hex; for null, a fixed
 * string decoded from the encoded table.
 */
package app.util3;

public class IdentityStringAppender {
    private static short[] encoded = {5842, 5833, 5840, 5840};

    private static String decodeString(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cArr);
    }

    public static void appendIdentity(Object obj, StringBuilder sb) {
        String str;
        if (obj == null) {
            str = decodeString(0, 4, 5820);
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is used, cut after its
            // last dot: "app.util3.Foo$1" gives "Foo$1".
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            // identityHashCode ignores any overridden hashCode.
            str = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(str);
    }
}
