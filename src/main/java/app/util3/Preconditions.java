/*
 * Argument checks that return the value when it passes and throw otherwise, so a check can sit
 * inside an assignment. Range and flag messages are built from segments of the shared encoded
 * table, each decoded with its own key.
 */
package app.util3;

import java.util.Locale;

public final class Preconditions {
    private static short[] encoded = {7429, 7507, 7424, 7497, 7507, 7424, 7503, 7509, 7508, 7424, 7503, 7494, 7424, 7506, 7489, 7502, 7495, 7493, 7424, 7503, 7494, 7424, 7547, 7429, 7492, 7436, 7424, 7429, 7492, 7549, 7424, 7432, 7508, 7503, 7503, 7424, 7496, 7497, 7495, 7496, 7433, 1436, 1482, 1433, 1488, 1482, 1433, 1494, 1484, 1485, 1433, 1494, 1503, 1433, 1483, 1496, 1495, 1502, 1500, 1433, 1494, 1503, 1433, 1506, 1436, 1501, 1429, 1433, 1436, 1501, 1508, 1433, 1425, 1485, 1494, 1494, 1433, 1493, 1494, 1486, 1424, 4231, 4272, 4260, 4256, 4272, 4262, 4257, 4272, 4273, 4341, 4275, 4281, 4276, 4274, 4262, 4341, 4325, 4269, 8612, 8616, 8682, 8701, 8700, 8616, 8679, 8678, 8676, 8689, 8616, 8632, 8688, 3380, 3445, 3430, 3441, 3380, 3445, 3448, 3448, 3451, 3427, 3441, 3440};

    private static String decodeString(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cArr);
    }

    public static <T> T requireNonNull(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException();
    }

    public static <T> T requireNonNullWithMessage(T t, Object obj) {
        if (t != null) {
            return t;
        }
        // String.valueOf turns a null message object into the text "null".
        throw new NullPointerException(String.valueOf(obj));
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static int checkNonNegative(int i) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Both bounds are inclusive, so checkRange(5, 0, 5, name) returns 5. Values below i2 and above
     * i3 throw different messages, each formatted with Locale.US from str and the two bounds.
     */
    public static int checkRange(int i, int i2, int i3, String str) {
        if (i >= i2) {
            if (i <= i3) {
                return i;
            }
            throw new IllegalArgumentException(String.format(Locale.US, decodeString(0, 41, 7456), str, i2, i3));
        }
        throw new IllegalArgumentException(String.format(Locale.US, decodeString(41, 81, 1465), str, i2, i3));
    }

    public static int checkFlags(int i, int i2) {
        // Passes only when i sets no bit outside i2: i = 0x5 with i2 = 0x4 throws, while i2 = 0x7
        // passes, and i = 0 always passes. The message holds both values in hex.
        if ((i & i2) == i) {
            return i;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(81, 99, 4309));
        sb.append(Integer.toHexString(i));
        sb.append(decodeString(99, 112, 8584));
        sb.append(Integer.toHexString(i2));
        sb.append(decodeString(112, 124, 3348));
        throw new IllegalArgumentException(sb.toString());
    }
}
