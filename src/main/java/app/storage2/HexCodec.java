/*
 * Static helpers: decode XORs a slice of shorts with a key into chars, getMask XORs
 * HexConstants.value with a constant, and hashOf forwards to hashCode. decryptString parses two
 * hex chars per byte and then works on the bytes with a digit string built at random on each call.
 */
package app.storage2;

import base.extra.HexConstants;

import java.io.ByteArrayOutputStream;

public class HexCodec {
    public static int key = -85;

    public static String decode(short[] data, int offset, int len, int k) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ k);
        }
        return new String(chars);
    }

    public static int getMask() {
        return HexConstants.value ^ 0xffffff81;
    }

    public static String decryptString(String s) {
        int i = 0;
        String hexDigits = "";
        String randomKey = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ digit).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // The first char gives the high nibble and the second the low one, so "c4" gives 12 << 4 |
        // 4 = 196. 'f' and uppercase digits are not in hexDigits and give -1, and an odd length
        // throws StringIndexOutOfBoundsException.
        for (int pos = 0; pos < s.length(); pos += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(s.charAt(pos)) << 4) | hexDigits.indexOf(s.charAt(pos + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int keyLength = randomKey.length();
        // Any non-empty input fails here on the negative index
        while (length > 0) {
            bytes[-1] ^= randomKey.charAt(-1 % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
