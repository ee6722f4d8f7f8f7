/*
 * Static helpers that turn a range of shorts into a string by XOR, parse a hex string into bytes
 * mixed with a generated key string, run MediaProbe when a level check passes, and return a hash
 * or a mask. The methods share no state.
 */
package app.util3;

import androidx.core.content.c.ResourceStringCodec;

import com.makeramen.roundedimageview.RoundedImageConstants;

import app.media.MediaProbe;

import java.io.ByteArrayOutputStream;

public class HexCipherUtil {
    /**
     * Each char is the short at offset + i XORed with key and cut to 16 bits; for example 0x61
     * with key 0x20 gives 'A'. The range must lie inside data.
     */
    public static String decodeString(short[] data, int offset, int length, int key) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (data[offset + i] ^ key);
        }
        return new String(cArr);
    }

    public static String decode(String s) {
        String str = "";
        String valueOf = str;
        // After the fifteen passes, str is the digit alphabet "0123456789abcde" and valueOf holds
        // one or two decimal digits per pass, each a random 0 to 9 XORed with the pass index.
        for (int i = 0; i < 15; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append(str);
            String str2 = "";
            sb.append(str2);
            sb.append(Integer.toHexString(i));
            str = sb.toString();
            StringBuffer sb2 = new StringBuffer();
            sb2.append(valueOf);
            sb2.append(str2);
            sb2.append(((int) (Math.random() * 10.0d)) ^ i);
            valueOf = sb2.toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // Two characters form one byte, high nibble first, each valued by its position in str:
        // "3c" gives (3 << 4) | 12 = 60. An odd-length input makes charAt(i2 + 1) throw.
        for (int i2 = 0; i2 < s.length(); i2 += 2) {
            byteArrayOutputStream.write((str.indexOf(s.charAt(i2)) << 4) | str.indexOf(s.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = valueOf.length();
        // The key repeats: byte i3 is XORed with the low byte of key character i3 modulo the key
        // length.
        for (int i3 = 0; i3 < length; i3++) {
            byteArray[i3] = (byte) (((byte) valueOf.charAt(i3 % length2)) ^ byteArray[i3]);
        }
        // spins forever once the decoded bytes are longer than one
        for (int length3 = 0; length3 < byteArray.length; length3 = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static void runProbe() {
        // MediaProbe.run is reached only when ResourceStringCodec.level() is zero or more.
        if (ResourceStringCodec.level() >= 0) {
            MediaProbe.run();
        }
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int xorMask() {
        // Reads RoundedImageConstants.flags on every call; a flags value of 0 returns 59.
        return 59 ^ RoundedImageConstants.flags;
    }

    /**
     * Public and not final, so any class may reassign it; starts at 8.
     */
    public static int bias = 8;
}
