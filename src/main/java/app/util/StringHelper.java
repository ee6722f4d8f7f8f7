/*
 * Static helpers: decode builds a string by XORing each short of a slice with a key, getMask XORs
 * NumericConstants.value with a constant, and hashOf forwards to hashCode. decryptString turns hex
 * pairs into bytes and then XORs them with a digit string drawn at random on each call.
 */
package app.util;

import app.common.NumericConstants;

import java.io.ByteArrayOutputStream;

public class StringHelper {
    public static int key = 0x43;

    /**
     * Reads data[offset] through data[offset + len - 1]; with k 0x20, a data value of 0x61 becomes
     * 0x41, 'A'. A len of 0 returns at once without reading data.
     */
    public static String decode(short[] data, int offset, int len, int k) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ k);
        }
        return new String(chars);
    }

    public static int getMask() {
        return NumericConstants.value ^ 0xffffffb0;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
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
}
