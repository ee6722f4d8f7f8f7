/*
 * Static helpers that share no state. decode XORs a slice of shorts into chars, and decryptString
 * parses a hex string into bytes and XORs them against a digit string drawn at random on each
 * call. hashOf forwards to hashCode, and getMask XORs VodDatabase.mask with a constant. No method
 * here reads the public key field.
 */
package app.storage2;

import com.garmerio.video.vod.db.VodDatabase;

import java.io.ByteArrayOutputStream;

public class ByteCodec {
    public static int key = 0xFFFFFFAB;

    /**
     * Each char is the low 16 bits of data[offset + i] ^ k, so 0x61 ^ 0x20 gives 0x41, 'A'. If
     * offset + len runs past the array end, it throws ArrayIndexOutOfBoundsException.
     */
    public static String decode(short[] data, int offset, int len, int k) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ k);
        }
        return new String(chars);
    }

    public static String decryptString(String s) {
        int i = 0;
        String hexDigits = "";
        String randomKey = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ digit).toString();
        }
        // The hex digit string is never emptied, so this loop never ends
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int pos = 0; pos < s.length(); pos += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(s.charAt(pos)) << 4) | hexDigits.indexOf(s.charAt(pos + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int keyLength = randomKey.length();
        for (; i < length; i++) {
            bytes[i] ^= randomKey.charAt(i % keyLength);
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getMask() {
        return VodDatabase.mask ^ 0x00000022;
    }
}
